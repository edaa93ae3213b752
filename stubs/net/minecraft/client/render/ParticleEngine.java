// Stand-in for the base game's particle engine: holds its world; has no particles.
package net.minecraft.client.render;

import net.minecraft.core.world.World;

public class ParticleEngine {
    public World world;

    public ParticleEngine(World world) {
        this.world = world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public void tick() {
    }

    public int countParticles() {
        return 0;
    }
}
