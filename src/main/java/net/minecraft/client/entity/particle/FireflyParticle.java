/*
 * Glowing firefly that circles slowly while its colour pulses between a dim, a base and a brighter
 * shade of its firefly colour. A sine of the age drives getInternalBrightness, which both render
 * paths use to pick the colour band and which getBrightness uses as a floor under world light.
 * tick moves the particle in the horizontal plane for world use. tickGui and renderParticleInGui
 * do the same in the screen plane and draw a flat quad. Past its lifetime it is removed only once
 * it is nearly dark, so it vanishes at a brightness trough.
 */
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.entity.animal.FireflyClusterMob;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

public class FireflyParticle extends Particle {
    /**
     * Tick counter for the circular drift angle, reset to 0 once it passes 100.
     */
    private float sinTimer = 0;
    /**
     * Set with a one-in-two chance; it flips the drift to the opposite direction.
     */
    private boolean isReversed = false;
    private float midR = 0f;
    private float midG = 0f;
    private float midB = 0f;
    private final float minR = 96f / 255f;
    private final float minG = 54f / 255f;
    private final float minB = 0f;
    /**
     * Starting values only; setColor replaces them with the mid colour plus 0.25, clamped to 1.
     */
    private float maxR = 240f / 255f;
    private float maxG = 255f / 255f;
    private float maxB = 173f / 255f;
    /**
     * Per-particle tint offsets in [-0.03, 0.03), added after interpolation so that neighbouring
     * fireflies differ slightly.
     */
    private final float oR;
    private final float oG;
    private final float oB;

    public FireflyParticle(World world, double x, double y, double z, double xd, double yd, double zd, int color) {
        this(world, x, y, z, xd, yd, zd, 1f, color);
    }

    public FireflyParticle(World world, double x, double y, double z, double xd, double yd, double zd, float scale, int color) {
        super(world, x, y, z, 0.0, 0.0, 0.0);
        this.xd = 0.01;
        this.yd = 0.01;
        this.zd = 0.01;
        this.xd += xd;
        this.yd += yd;
        this.zd += zd;
        setColor(color);
        size = 2f;
        lifetime = (int) (24.0 + random.nextInt(6));
        // The scale is truncated to an int before multiplying, so a scale of 2.5 turns a lifetime
        // of 24 to 29 ticks into 48 to 58.
        lifetime *= (int) scale;
        noPhysics = false;
        tex = TextureRegistry.getTexture("minecraft:particle/firefly");
        if (random.nextInt(2) == 0) {
            isReversed = true;
        }

        oR = random.nextFloat() * 0.06f - 0.03f;
        oG = random.nextFloat() * 0.06f - 0.03f;
        oB = random.nextFloat() * 0.06f - 0.03f;
    }

    private void setColor(int type) {
        // The type is looked up in fireFlyColors, so it must be an id present there.
        float []color = (FireflyClusterMob.FireflyColor.fireFlyColors.get(type).getMidColor());

        midR = color[0];
        midG = color[1];
        midB = color[2];

        rCol = midR;
        gCol = midG;
        bCol = midB;

        maxR = MathHelper.clamp(midR + 0.25f, 0f,1f);
        maxG = MathHelper.clamp(midG + 0.25f, 0f,1f);
        maxB = MathHelper.clamp(midB + 0.25f, 0f,1f);
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public float getBrightness(float f) {
        float brightness = getInternalBrightness(f);
        float worldBrightness = super.getBrightness(f);
        return Math.max(brightness, worldBrightness);
    }

    public float getInternalBrightness(float f) {
        // (sin(age * 0.25) + 1) / 2 lies in 0..1 and repeats about every 25 ticks. Age 0 gives
        // 0.5. The partial tick f is not used.
        float b = ((float) ((Math.sin((age * 0.25f)) + 1.0)) / 2F);
        return MathHelper.clamp(b, 0f, 1.f);
    }

    public void render(Tessellator t, float alpha, double xo, double yo, double zo, float xx, float yy, float zz, float xya, float xza) {
        float b = getInternalBrightness(alpha);

        // Two-band blend: below 0.5 it goes from min to mid with t = 2b, otherwise from mid to max
        // with t = 2(b - 0.5). For example, b = 0.25 lands halfway between the min and mid
        // colours.
        if (b < 0.5f) {
            rCol = MathHelper.lerp(minR, midR, b * 2f);
            gCol = MathHelper.lerp(minG, midG, b * 2f);
            bCol = MathHelper.lerp(minB, midB, b * 2f);
        } else {
            rCol = MathHelper.lerp(midR, maxR, (b - 0.5f) * 2f);
            gCol = MathHelper.lerp(midG, maxG, (b - 0.5f) * 2f);
            bCol = MathHelper.lerp(midB, maxB, (b - 0.5f) * 2f);
        }

        rCol += oR;
        gCol += oG;
        bCol += oB;
        super.render(t, alpha, xo, yo, zo, xx, yy, zz, xya, xza);
    }

    public void renderParticleInGui(Tessellator t, float alpha) {
        float b = getInternalBrightness(alpha);

        if (b < 0.5f) {
            rCol = MathHelper.lerp(minR, midR, b * 2f);
            gCol = MathHelper.lerp(minG, midG, b * 2f);
            bCol = MathHelper.lerp(minB, midB, b * 2f);
        } else {
            rCol = MathHelper.lerp(midR, maxR, (b - 0.5f) * 2f);
            gCol = MathHelper.lerp(midG, maxG, (b - 0.5f) * 2f);
            bCol = MathHelper.lerp(midB, maxB, (b - 0.5f) * 2f);
        }

        rCol += oR;
        gCol += oG;
        bCol += oB;
        float zz = 0f;

        // The texture coordinates run from the icon's minimum to its sub-coordinate at 0.0625.
        float u0 = (float) tex.getIconUMin();
        float u1 = (float) tex.getSubIconU(0.0625);
        float v0 = (float) tex.getIconVMin();
        float v1 = (float) tex.getSubIconV(0.0625);
        // Half-width of the quad; the default size 2 gives 0.2 in each direction around the
        // interpolated x and y, on the z = 0 plane.
        float r = 0.1f * size;
        float x = (float) (xo + (this.x - xo) * alpha);
        float y = (float) (yo + (this.y - yo) * alpha);
        float br = 1f;

        // With the lightmap, light comes through the overridden getLightmapCoord, which forces
        // full block light. Without it, the colour is scaled by getBrightness.
        if (LightmapHelper.isLightmapEnabled()) {
            t.setLightmapCoord(getLightmapCoord(alpha));
        } else {
            br = getBrightness(alpha);
        }

        t.setColorOpaque_F(rCol * br, gCol * br, bCol * br);
        t.addVertexWithUV(x + r, y - r, zz, u1, v1);
        t.addVertexWithUV(x + r, y + r, zz, u1, v0);
        t.addVertexWithUV(x - r, y + r, zz, u0, v0);
        t.addVertexWithUV(x - r, y - r, zz, u0, v1);
    }

    public int getLightmapCoord(float alpha) {
        // Forcing block light to 15 keeps the firefly lit in darkness.
        return LightmapHelper.setBlocklightValue(super.getLightmapCoord(alpha), 15);
    }

    public void tickGui() {
        sinTimer += 1.f;
        if (sinTimer > 100f) {
            sinTimer = 0f;
        }

        // Once past its lifetime the particle lingers until internal brightness, computed from the
        // already incremented age, falls below 0.01.
        if (age++ >= lifetime) {
            if(getInternalBrightness(1f) < 0.01f) {
                this.remove();
            }
        }

        xo = x;
        yo = y;
        // Velocity of magnitude 1/60 per tick whose direction turns 0.15 radians per tick, which
        // traces a small circle.
        xd = MathHelper.sin(sinTimer * 0.15f) / 60f;
        yd = MathHelper.cos(sinTimer * 0.15f) / 60f;


        if (isReversed) {
            xd = -xd;
            yd = -yd;
        }

        // Only x and y move here, and zo is not updated.
        move(xd, yd, 0);
    }

    public void tick() {
        sinTimer += 1.f;

        if (sinTimer > 100f) {
            sinTimer = 0f;
        }

        if (age++ >= lifetime) {
            if(getInternalBrightness(1f) < 0.01f) {
                this.remove();
            }
        }
        xo = x;
        yo = y;
        zo = z;
        // Only xd and zd are recomputed. yd keeps the value set in the constructor, 0.01 plus the
        // given vertical speed.
        xd = MathHelper.sin(sinTimer * 0.15f) / 60f;
        zd = MathHelper.cos(sinTimer * 0.15f) / 60f;

        if (isReversed) {
            xd = -xd;
            zd = -zd;
        }

        move(xd, yd, zd);
    }
}
