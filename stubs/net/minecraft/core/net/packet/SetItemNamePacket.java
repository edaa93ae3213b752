// Stand-in for the base game's item rename packet: the slot and the new name.
package net.minecraft.core.net.packet;

public class SetItemNamePacket extends Packet {
    public final int slot;
    public final String name;

    public SetItemNamePacket(int slot, String name) {
        this.slot = slot;
        this.name = name;
    }
}
