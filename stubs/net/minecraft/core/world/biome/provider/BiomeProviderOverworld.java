// Stand-in for the base game's overworld biome provider: setup does nothing.
package net.minecraft.core.world.biome.provider;

public class BiomeProviderOverworld {
    public static void init() {
    }
}
