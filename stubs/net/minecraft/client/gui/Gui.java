// Stand-in for the base game's GUI drawing base: the drawing helpers draw nothing.
package net.minecraft.client.gui;

import net.minecraft.client.render.Font;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

/**
 * zLevel is held but read by none of the helpers here, which in the game use it as the depth of
 * the quads they draw.
 */
public class Gui {
    public float zLevel = 0.0F;

    public void drawRect(int minX, int minY, int maxX, int maxY, int argb) {
    }

    public void drawRectNoBlend(int minX, int minY, int maxX, int maxY, int argb) {
    }

    public void drawRectWidthHeight(int x, int y, int width, int height, int argb) {
    }

    public void drawGradientRect(int minX, int minY, int maxX, int maxY, int topArgb, int bottomArgb) {
    }

    public void drawString(Font font, String text, int x, int y, int color) {
    }

    public void drawStringCentered(Font font, String text, int x, int y, int color) {
    }

    public void drawStringCenteredNoShadow(Font font, String text, int x, int y, int color) {
    }

    public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
    }

    public void drawTexturedModalRect(double x, double y, int u, int v, int width, int height, int uvWidth, int uvHeight) {
    }

    public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height, double uScale, double vScale) {
    }

    public void drawGuiIcon(int x, int y, int width, int height, IconCoordinate icon) {
    }
}
