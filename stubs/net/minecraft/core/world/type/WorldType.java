// Stand-in for the base game's world type: brightness ramp, respawn rule and a blank generator.
package net.minecraft.core.world.type;

import net.minecraft.core.world.World;
import net.minecraft.core.world.generate.chunk.ChunkGenerator;

public class WorldType {
    private final float[] brightnessRamp = new float[16];

    public WorldType() {
        for (int i = 0; i < 16; i++) {
            this.brightnessRamp[i] = i / 15.0F;
        }
    }

    public float[] getBrightnessRamp() {
        return this.brightnessRamp;
    }

    public boolean mayRespawn() {
        return true;
    }

    public ChunkGenerator createChunkGenerator(World world) {
        return new ChunkGenerator(world);
    }
}
