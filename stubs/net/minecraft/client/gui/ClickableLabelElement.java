// Stand-in for the base game's clickable text label: a button sized to its text; draws nothing.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ClickableLabelElement extends ButtonElement {
    public int color;

    public ClickableLabelElement(int id, int xPosition, int yPosition, String text, int color) {
        super(id, xPosition, yPosition, 0, 0, text);
        this.color = color;
        Minecraft mc = Minecraft.getMinecraft(this);
        if (mc != null && mc.font != null) {
            this.width = mc.font.getStringWidth(text);
            this.height = mc.font.fontHeight;
        } else {
            this.width = text.length() * 6;
            this.height = 9;
        }
    }
}
