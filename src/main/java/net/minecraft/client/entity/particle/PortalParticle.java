/*
 * Magenta-tinted portal particle placed by formula each tick instead of by physics. It starts at
 * its start point plus the motion vector and one block up, swings slightly further out, then
 * converges on the start point. Its size grows from zero to oSize while its brightness approaches
 * full.
 */
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.world.World;

public class PortalParticle extends Particle {
    private final float oSize;
    private final double xStart;
    private final double yStart;
    private final double zStart;

    public PortalParticle(World world, double x, double y, double z, double xd, double yd, double zd) {
        super(world, x, y, z, xd, yd, zd);
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        this.x = x;
        this.xStart = x;
        this.y = y;
        this.yStart = y;
        this.z = z;
        this.zStart = z;
        float color = random.nextFloat() * 0.6f + 0.4f;
        oSize = size = random.nextFloat() * 0.2f + 0.5f;
        this.rCol = this.gCol = this.bCol = color;
        this.gCol *= 0.3f;
        this.rCol *= 0.9f;
        // Lives 40 to 49 ticks.
        lifetime = (int) (Math.random() * 10.0) + 40;
        noPhysics = true;
        tex = TextureRegistry.getTexture("minecraft:particle/puff_" + (int) (Math.random() * 8.0));
    }

    public void render(Tessellator t, float alpha, double xo, double yo, double zo, float xx, float yy, float zz, float xya, float xza) {
        // s = 1 - (1 - t)^2 eases the size from 0 toward oSize; halfway through its life, t = 0.5
        // gives 0.75 of it.
        float s = ((float) age + alpha) / (float) lifetime;
        s = 1.0f - s;
        s *= s;
        s = 1.0f - s;
        this.size = this.oSize * s;
        super.render(t, alpha, xo, yo, zo, xx, yy, zz, xya, xza);
    }

    @Override
    public float getBrightness(float alpha) {
        float br = super.getBrightness(alpha);
        float pos = (float) age / (float) lifetime;
        pos *= pos;
        pos *= pos;
        // World brightness is blended toward 1 with weight (age / lifetime)^4, which is 0.0625 at
        // mid-life and 1 at the end.
        return br * (1.0f - pos) + pos;
    }

    @Override
    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        float pos = (float) age / (float) lifetime;
        float linearPos = pos;
        // The factor is 1 + p - 2p^2: 1 at p = 0, 1.125 at p = 0.25 and 0 at p = 1. The y term 1 -
        // p also lowers the particle from one block above.
        pos = -pos + pos * pos * 2.0f;
        pos = 1.0f - pos;
        x = xStart + xd * pos;
        y = yStart + yd * pos + (1.0f - linearPos);
        z = zStart + zd * pos;
        if (age++ >= lifetime) {
            remove();
        }
    }
}
