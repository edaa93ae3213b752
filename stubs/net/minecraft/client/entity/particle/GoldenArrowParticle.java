// Stand-in for the base game's arrow trail particle: keeps its arguments; draws nothing.
package net.minecraft.client.entity.particle;

import net.minecraft.core.world.World;

public class GoldenArrowParticle extends Particle {
    public GoldenArrowParticle(World world, double x, double y, double z, double xd, double yd, double zd) {
        super(world, x, y, z, xd, yd, zd);
    }
}
