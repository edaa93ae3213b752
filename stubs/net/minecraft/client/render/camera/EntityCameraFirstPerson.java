// Stand-in for the base game's first-person camera: holds the entity it follows.
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Entity;

public class EntityCameraFirstPerson implements ICamera {
    public final Minecraft mc;
    public final Entity entity;

    public EntityCameraFirstPerson(Minecraft mc, Entity entity) {
        this.mc = mc;
        this.entity = entity;
    }
}
