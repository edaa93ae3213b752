// Stand-in for the base game's terrain generator: holds its world, generates nothing.
package net.minecraft.core.world.generate.chunk;

import net.minecraft.core.world.World;

public class ChunkGenerator {
    public final World world;

    public ChunkGenerator(World world) {
        this.world = world;
    }
}
