// Stand-in for the base game's save handler of one world: creates the world's folder; keeps dimension data in memory; writes the level data into the stand-ins' own plain level.dat.
package net.minecraft.core.world.save;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import com.mojang.nbt.CompoundTag;

import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.chunk.IChunkLoader;

public class LevelStorage {
    public final File worldDir;
    private final Map<Integer, DimensionData> dimensionData = new HashMap<>();

    public LevelStorage(File worldDir) {
        this.worldDir = worldDir;
        worldDir.mkdirs();
    }

    // A multiplayer world's: no folder.
    public LevelStorage() {
        this.worldDir = null;
    }

    public DimensionData getDimensionData(int dimensionId) {
        return this.dimensionData.get(dimensionId);
    }

    public void saveDimensionData(int dimensionId, DimensionData data) {
        this.dimensionData.put(dimensionId, data);
    }

    public IChunkLoader getChunkLoader(Dimension dimension) {
        return null;
    }

    public void saveLevelDataRaw(CompoundTag tag) {
        if (this.worldDir != null) {
            try {
                LevelData.write(this.worldDir, tag);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
