// Stand-in for the base game's entity renderer registry: one shared instance; draws nothing.
package net.minecraft.client.render;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.Entity;

public class EntityRenderDispatcher {
    public static final EntityRenderDispatcher instance = new EntityRenderDispatcher();

    public ItemRenderer itemRenderer;
    public float viewLerpYaw;

    public void renderEntityWithPosYaw(Tessellator tessellator, Entity entity, double x, double y, double z, float yaw, float partialTick) {
    }
}
