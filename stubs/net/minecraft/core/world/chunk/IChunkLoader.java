// Stand-in for the base game's chunk loader: only the saving flag.
package net.minecraft.core.world.chunk;

public interface IChunkLoader {
    boolean isSaving();
}
