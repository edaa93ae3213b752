// Stand-in for the base game's bubble particle: keeps its arguments; draws nothing.
package net.minecraft.client.entity.particle;

import net.minecraft.core.world.World;

public class BubbleParticle extends Particle {
    public final boolean inWater;

    public BubbleParticle(World world, double x, double y, double z, double xd, double yd, double zd, boolean inWater) {
        super(world, x, y, z, xd, yd, zd);
        this.inWater = inWater;
    }
}
