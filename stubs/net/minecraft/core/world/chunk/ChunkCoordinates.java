// Stand-in for the base game's block coordinate triple.
package net.minecraft.core.world.chunk;

public class ChunkCoordinates {
    public int x;
    public int y;
    public int z;

    public ChunkCoordinates(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
