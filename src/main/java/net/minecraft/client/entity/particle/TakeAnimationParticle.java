/*
 * Animation of an existing entity being pulled into a target entity over three ticks, drawn with
 * the entity renderer rather than as a textured quad. Each frame eases from the item's current
 * position toward the target's interpolated position raised by yOffs. It lights the item from the
 * block at that point. tick counts frames and removes the animation on the third.
 */
package net.minecraft.client.entity.particle;

import net.minecraft.client.render.EntityRenderDispatcher;
import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

import org.lwjgl.opengl.GL11;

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
        // Quadratic ease over three ticks: life 1 with alpha 0.5 gives (1.5 / 3)^2 = 0.25 of the
        // way.
        float time = ((float) life + alpha) / (float) lifeTime;
        time *= time;
        double startX = item.x;
        double startY = item.y;
        double startZ = item.z;
        double endX = target.xo + (target.x - target.xo) * (double) alpha;
        double endY = target.yo + (target.y - target.yo) * (double) alpha + yOffs;
        double endZ = target.zo + (target.z - target.zo) * (double) alpha;
        double currentX = startX + (endX - startX) * (double) time;
        double currentY = startY + (endY - startY) * (double) time;
        double currentZ = startZ + (endZ - startZ) * (double) time;
        int xTile = MathHelper.floor(currentX);
        // Light is sampled half of heightOffset above the current point.
        int yTile = MathHelper.floor(currentY + heightOffset / 2.0f);
        int zTile = MathHelper.floor(currentZ);
        // These xo, yo, zo are the render parameters, which shadow the fields, so the result is
        // relative to the camera.
        currentX -= xo;
        currentY -= yo;
        currentZ -= zo;
        float br = 1.0f;

        if (LightmapHelper.isLightmapEnabled()) {
            // The lightmap coordinate comes from the item's world, and without a lightmap a grey
            // glColor carries this world's brightness.
            LightmapHelper.setLightmapCoord(this.item.world.getLightmapCoord(xTile, yTile, zTile, 0));
        } else {
            br = this.world.getLightBrightness(xTile, yTile, zTile);
        }

        GL11.glColor4f(br, br, br, 1.0f);
        EntityRenderDispatcher.instance.renderEntityWithPosYaw(t, this.item, (float) currentX, (float) currentY, (float) currentZ, this.item.yRot, alpha);
    }

    @Override
    public void tick() {
        ++life;
        // Render only sees life values 0 to 2, because the third tick removes the particle.
        if (life == lifeTime) {
            remove();
        }
    }

    @Override
    public int getParticleTexture() {
        return 3;
    }
}
