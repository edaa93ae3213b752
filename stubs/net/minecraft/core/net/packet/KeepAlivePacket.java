// Stand-in for the base game's keep-alive packet: no content.
package net.minecraft.core.net.packet;

public class KeepAlivePacket extends Packet {
}
