// Stand-in for the base game's custom payload packet: a channel name and its bytes.
package net.minecraft.core.net.packet;

public class CustomPayloadPacket extends Packet {
    public final String channel;
    public final byte[] data;

    public CustomPayloadPacket(String channel, byte[] data) {
        this.channel = channel;
        this.data = data;
    }
}
