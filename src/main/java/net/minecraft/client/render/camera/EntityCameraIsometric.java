/*
 * A camera that follows a mob and always shows it, except while the photo mode screen is open,
 * where that screen's toggle decides.
 */
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.PhotoModeScreen;
import net.minecraft.core.entity.Mob;

public class EntityCameraIsometric extends EntityCamera {
    public EntityCameraIsometric(Minecraft mc, Mob entity) {
        super(mc, entity);
    }

    @Override
    public boolean showPlayer() {
        if (mc.currentScreen instanceof PhotoModeScreen) {
            return ((PhotoModeScreen)mc.currentScreen).showPlayer;
        }

        return true;
    }
}
