// Stand-in for the base game's GUI scale: derives the scaled GUI size from the window size and the gui scale setting.
package net.minecraft.client;

import net.minecraft.client.render.window.GameWindow;

public class ScaledResolution {
    private final GameWindow window;
    private int guiScale;

    public ScaledResolution(GameWindow window) {
        this.window = window;
    }

    public void setScale(int guiScale) {
        this.guiScale = guiScale;
    }

    // Largest factor up to guiScale (0 = no limit) that keeps at least 320 x 240 scaled; at least 1.
    public static int computeScale(int width, int height, int guiScale) {
        int scale = 1;
        while ((guiScale == 0 || scale < guiScale) && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
            scale++;
        }
        return scale;
    }

    // Number of gui scale setting values for this size: 0 (auto) plus 1 .. the largest factor.
    public static int getMaxScale(int width, int height) {
        return computeScale(width, height, 0) + 1;
    }

    public int getScale() {
        return computeScale(window.getWidthScreenCoords(), window.getHeightScreenCoords(), guiScale);
    }

    public int getScaledWidthScreenCoords() {
        return (int) Math.ceil(getExactScaledWidthScreenCoords());
    }

    public int getScaledHeightScreenCoords() {
        return (int) Math.ceil(getExactScaledHeightScreenCoords());
    }

    public double getExactScaledWidthScreenCoords() {
        return window.getWidthScreenCoords() / (double) getScale();
    }

    public double getExactScaledHeightScreenCoords() {
        return window.getHeightScreenCoords() / (double) getScale();
    }
}
