// Stand-in for the base game's toast popups: draws nothing.
package net.minecraft.client.gui.toasts;

import net.minecraft.client.Minecraft;

public class HudToastsElement {
    private final Minecraft mc;

    public HudToastsElement(Minecraft mc) {
        this.mc = mc;
    }

    public void render(float partialTick) {
    }
}
