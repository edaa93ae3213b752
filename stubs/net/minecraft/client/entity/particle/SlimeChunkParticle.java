// Stand-in for the base game's slime chunk particle: keeps its arguments; draws nothing.
package net.minecraft.client.entity.particle;

import net.minecraft.core.item.Item;
import net.minecraft.core.world.World;

public class SlimeChunkParticle extends Particle {
    public final Item item;

    public SlimeChunkParticle(World world, double x, double y, double z, Item item) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.item = item;
    }
}
