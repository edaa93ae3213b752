// Stand-in for the base game's falling leaf particle: keeps its arguments; draws nothing.
package net.minecraft.client.entity.particle;

import net.minecraft.core.world.World;

public class LeafParticle extends Particle {
    public int blockX;
    public int blockY;
    public int blockZ;

    public LeafParticle(World world, double x, double y, double z, double xd, double yd, double zd) {
        super(world, x, y, z, xd, yd, zd);
    }

    public LeafParticle init(int x, int y, int z) {
        this.blockX = x;
        this.blockY = y;
        this.blockZ = z;
        return this;
    }
}
