/*
 * Grey smoke puff that gets a small random kick, drifts slowly upward, loses a tenth of its speed
 * each tick and plays the eight puff frames in reverse.
 */
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.world.World;

public class ExplodeParticle extends Particle {
    public ExplodeParticle(World world, double x, double y, double z, double xd, double yd, double zd) {
        super(world, x, y, z, xd, yd, zd);
        this.xd = xd + (Math.random() * 2.0 - 1.0) * 0.05f;
        this.yd = yd + (Math.random() * 2.0 - 1.0) * 0.05f;
        this.zd = zd + (Math.random() * 2.0 - 1.0) * 0.05f;
        float color = random.nextFloat() * 0.3f + 0.7f;
        rCol = gCol = bCol = color;
        size = random.nextFloat() * random.nextFloat() * 6.0f + 1.0f;
        // The divisor lies in [0.2, 1.0), so the quotient runs from just over 16 to 80 and the
        // lifetime from 18 to 82 ticks.
        lifetime = (int) (16.0 / (random.nextFloat() * 0.8 + 0.2)) + 2;
    }

    @Override
    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        if (age++ >= lifetime) {
            this.remove();
        }

        // Age has already been incremented above: for lifetime 40 and age 20 this gives 7 - 4 = 3,
        // and at age == lifetime it reaches -1, which clears the texture.
        int frame = 7 - (age * 8) / lifetime;

        if (frame >= 0) {
            this.tex = TextureRegistry.getTexture("minecraft:particle/puff_" + frame);
        } else {
            this.tex = null;
        }

        yd += 0.004;
        move(xd, yd, zd);
        xd *= 0.9;
        yd *= 0.9;
        zd *= 0.9;
        if (onGround) {
            xd *= 0.7;
            zd *= 0.7;
        }
    }
}
