// Stand-in for the base game's network packet base class.
package net.minecraft.core.net.packet;

public class Packet {
}
