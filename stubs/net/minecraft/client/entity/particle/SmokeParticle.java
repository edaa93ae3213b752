// Stand-in for the base game's smoke particle: keeps its arguments; draws nothing.
package net.minecraft.client.entity.particle;

import net.minecraft.core.world.World;

public class SmokeParticle extends Particle {
    public final float scale;

    public SmokeParticle(World world, double x, double y, double z, double xd, double yd, double zd) {
        this(world, x, y, z, xd, yd, zd, 1.0F);
    }

    public SmokeParticle(World world, double x, double y, double z, double xd, double yd, double zd, float scale) {
        super(world, x, y, z, xd, yd, zd);
        this.scale = scale;
    }
}
