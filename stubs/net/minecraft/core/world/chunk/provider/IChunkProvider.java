// Stand-in for the base game's chunk provider interface.
package net.minecraft.core.world.chunk.provider;

public interface IChunkProvider {
    void unloadAllChunks();
}
