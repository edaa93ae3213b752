// Stand-in for the base game's footstep particle: keeps its arguments; draws nothing.
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.TextureManager;
import net.minecraft.core.world.World;

public class FootstepParticle extends Particle {
    public final TextureManager textureManager;

    public FootstepParticle(TextureManager textureManager, World world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.textureManager = textureManager;
    }
}
