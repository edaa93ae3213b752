package net.minecraft.client.entity.particle;

import net.minecraft.client.render.EntityRenderDispatcher;
import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

import org.lwjgl.opengl.GL11;

/**
 * Draws the picked-up entity itself flying toward the target instead of a sprite, over lifeTime
 * ticks.
 */
public class TakeAnimationParticle extends Particle {
    private final Entity item;
    private final Entity target;
    private int life = 0;
    private final int lifeTime;
    private final float yOffs;

    public TakeAnimationParticle(World world, Entity item, Entity target, float yOffs) {
        super(world, item.x, item.y, item.z, item.xd, item.yd, item.zd);
        this.item = item;
        this.target = target;
        lifeTime = 3;
        this.yOffs = yOffs;
    }

    public void render(Tessellator t, float alpha, double xo, double yo, double zo, float xx, float yy, float zz, float xya, float xza) {
        // Partial-tick progress, squared so the motion speeds up. For example, life 1 and alpha
        // 0.5 give (1.5/3)^2 = 0.25.
        float time = ((float) life + alpha) / (float) lifeTime;
        time *= time;
        // The item position is used as is; only the moving target is interpolated.
        double xo1 = item.x;
        double yo1 = item.y;
        double zo1 = item.z;
        double xo2 = target.xo + (target.x - target.xo) * (double) alpha;
        double yo2 = target.yo + (target.y - target.yo) * (double) alpha + yOffs;
        double zo2 = target.zo + (target.z - target.zo) * (double) alpha;
        double xx2 = xo1 + (xo2 - xo1) * (double) time;
        double yy2 = yo1 + (yo2 - yo1) * (double) time;
        double zz2 = zo1 + (zo2 - zo1) * (double) time;
        int xTile = MathHelper.floor(xx2);
        // The light sample is taken at half the height offset above the current point.
        int yTile = MathHelper.floor(yy2 + heightOffset / 2.0f);
        int zTile = MathHelper.floor(zz2);
        // Makes the position relative to the render origin passed in.
        xx2 -= xo;
        yy2 -= yo;
        zz2 -= zo;
        float br = 1.0f;

        if (LightmapHelper.isLightmapEnabled()) {
            LightmapHelper.setLightmapCoord(this.item.world.getLightmapCoord(xTile, yTile, zTile, 0));
        } else {
            br = this.world.getLightBrightness(xTile, yTile, zTile);
        }

        GL11.glColor4f(br, br, br, 1.0f);
        EntityRenderDispatcher.instance.renderEntityWithPosYaw(t, this.item, (float) xx2, (float) yy2, (float) zz2, this.item.yRot, alpha);
    }

    @Override
    public void tick() {
        ++life;
        // life starts at 0, so removal happens on the third tick.
        if (life == lifeTime) {
            remove();
        }
    }

    @Override
    public int getParticleTexture() {
        return 3;
    }
}
