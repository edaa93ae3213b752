// Stand-in for the base game's mob spawner renderer: binds the spawner's texture and keeps where it was last drawn and the texture bound there; draws no cage or mob.
package net.minecraft.client.render.blockentity;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.block.entity.MobSpawnerBlockEntity;

import org.lwjgl.opengl.GL11;

public class MobSpawnerRenderer extends BlockEntityRenderer<MobSpawnerBlockEntity> {
    public static final String TEXTURE = "/assets/minecraft/textures/block/mob_spawner.png";
    public double lastX;
    public double lastY;
    public double lastZ;
    public int lastTexture;

    @Override
    public void doRender(Tessellator tessellator, MobSpawnerBlockEntity blockEntity, double x, double y, double z, float renderPartialTicks) {
        loadTexture(TEXTURE);
        this.lastX = x;
        this.lastY = y;
        this.lastZ = z;
        this.lastTexture = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
    }
}
