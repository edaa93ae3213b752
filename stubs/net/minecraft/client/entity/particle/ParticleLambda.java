// Stand-in for the base game's particle factory: makes a particle from an id's arguments, or null.
package net.minecraft.client.entity.particle;

import net.minecraft.core.world.World;

@FunctionalInterface
public interface ParticleLambda {
    Particle create(World world, double x, double y, double z, double motionX, double motionY, double motionZ, int data);
}
