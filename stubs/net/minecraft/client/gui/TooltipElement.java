// Stand-in for the base game's tooltip box: draws nothing.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class TooltipElement extends Gui {
    private final Minecraft mc;

    public TooltipElement(Minecraft mc) {
        this.mc = mc;
    }

    public void render(String text, int mouseX, int mouseY, int offsetX, int offsetY) {
    }
}
