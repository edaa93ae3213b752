// Stand-in for the base game's redstone dust particle: keeps its arguments; draws nothing.
package net.minecraft.client.entity.particle;

import net.minecraft.core.world.World;

public class RedstoneDustParticle extends Particle {
    public final int data;

    public RedstoneDustParticle(World world, double x, double y, double z, float xd, float yd, float zd, int data) {
        super(world, x, y, z, xd, yd, zd);
        this.data = data;
    }
}
