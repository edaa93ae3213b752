// Stand-in for the base game's client chunk provider: holds its world, loader, generator and centre chunk; provides no chunks.
package net.minecraft.client.world.chunk.provider;

import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.IChunkLoader;
import net.minecraft.core.world.chunk.provider.IChunkProvider;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;

/**
 * Unlike the game's chunk provider, which loads and unloads chunks, this one provides no chunks,
 * and unloadAllChunks does nothing.
 */
public class ChunkProviderDynamic implements IChunkProvider {
    public final World world;
    public final IChunkLoader chunkLoader;
    public final ChunkGenerator chunkGenerator;
    public int currentChunkX;
    public int currentChunkZ;

    public ChunkProviderDynamic(World world, IChunkLoader chunkLoader, ChunkGenerator chunkGenerator) {
        this.world = world;
        this.chunkLoader = chunkLoader;
        this.chunkGenerator = chunkGenerator;
    }

    public void setCurrentChunkOver(int chunkX, int chunkZ) {
        this.currentChunkX = chunkX;
        this.currentChunkZ = chunkZ;
    }

    @Override
    public void unloadAllChunks() {
    }
}
