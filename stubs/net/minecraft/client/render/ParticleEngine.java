// Stand-in for the base game's particle engine: holds its world and its particles, ticks them and drops the dead ones; draws nothing.
package net.minecraft.client.render;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.entity.particle.Particle;
import net.minecraft.core.world.World;

public class ParticleEngine {
    public World world;
    public final List<Particle> particles = new ArrayList<>();

    public ParticleEngine(World world) {
        this.world = world;
    }

    public void setWorld(World world) {
        this.world = world;
        this.particles.clear();
    }

    public void addParticle(Particle particle) {
        this.particles.add(particle);
    }

    public void tick() {
        for (Particle particle : new ArrayList<>(this.particles)) {
            particle.tick();
        }
        this.particles.removeIf(particle -> particle.removed);
    }

    public int countParticles() {
        return this.particles.size();
    }
}
