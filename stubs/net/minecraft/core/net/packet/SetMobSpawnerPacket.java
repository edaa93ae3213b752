// Stand-in for the base game's mob spawner packet: the spawner position and the mob id.
package net.minecraft.core.net.packet;

public class SetMobSpawnerPacket extends Packet {
    public final int x;
    public final int y;
    public final int z;
    public final String mobId;

    public SetMobSpawnerPacket(int x, int y, int z, String mobId) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.mobId = mobId;
    }
}
