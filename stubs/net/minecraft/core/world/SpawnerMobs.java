// Stand-in for the base game's mob spawner: only its settings holder.
package net.minecraft.core.world;

public class SpawnerMobs {
    public static class SpawnerConfig {
    }
}
