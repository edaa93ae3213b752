// Stand-in for the base game's entity-following camera: sits at the entity's interpolated position; the player is not drawn.
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Mob;

public class EntityCamera implements ICamera {
    public final Minecraft mc;
    public final Mob entity;

    public EntityCamera(Minecraft mc, Mob entity) {
        this.mc = mc;
        this.entity = entity;
    }

    @Override
    public double getX(float partialTicks) {
        return entity.xo + (entity.x - entity.xo) * partialTicks;
    }

    @Override
    public double getY(float partialTicks) {
        return entity.yo + (entity.y - entity.yo) * partialTicks;
    }

    @Override
    public double getZ(float partialTicks) {
        return entity.zo + (entity.z - entity.zo) * partialTicks;
    }

    @Override
    public boolean showPlayer() {
        return false;
    }
}
