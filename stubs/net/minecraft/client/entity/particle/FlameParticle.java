// Stand-in for the base game's flame particle: keeps its arguments; draws nothing.
package net.minecraft.client.entity.particle;

import net.minecraft.core.world.World;

public class FlameParticle extends Particle {
    public final Type type;

    public FlameParticle(World world, double x, double y, double z, double xd, double yd, double zd, Type type) {
        super(world, x, y, z, xd, yd, zd);
        this.type = type;
    }

    public enum Type {
        ORANGE,
        BLUE,
        SOUL
    }
}
