// Stand-in for the base game's player command packet: the entity and the command number.
package net.minecraft.core.net.packet;

import net.minecraft.core.entity.Entity;

public class PlayerCommandPacket extends Packet {
    public final int entityId;
    public final int command;

    public PlayerCommandPacket(Entity entity, int command) {
        this.entityId = entity.id;
        this.command = command;
    }
}
