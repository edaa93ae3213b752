// Stand-in for the base game's photo mode screen: a Show Player toggle, a Camera button that switches between the first-person and the isometric camera, and a fog factor.
package net.minecraft.client.gui;

import net.minecraft.client.render.camera.EntityCameraFirstPerson;
import net.minecraft.client.render.camera.EntityCameraIsometric;

public class PhotoModeScreen extends Screen {
    public boolean showPlayer = true;
    public float fog = 1.0F;

    @Override
    public void init() {
        add(new ButtonElement(0, width / 2 - 100, height - 48, "Show Player"));
        add(new ButtonElement(1, width / 2 - 100, height - 24, "Camera"));
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        if (button.id == 0) {
            showPlayer = !showPlayer;
        } else if (button.id == 1 && mc.thePlayer != null) {
            mc.activeCamera = mc.activeCamera instanceof EntityCameraIsometric ? new EntityCameraFirstPerson(mc, mc.thePlayer) : new EntityCameraIsometric(mc, mc.thePlayer);
        }
    }

    public float getFog(float partialTick) {
        return fog;
    }
}
