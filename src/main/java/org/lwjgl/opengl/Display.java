/*
 * Keeps one GLFW game window in a static field so LWJGL-style Display calls can read its size and
 * handle; setWindow must run before any getter.
 */
package org.lwjgl.opengl;

import net.minecraft.client.render.window.GameWindow;
import net.minecraft.client.render.window.GameWindowGLFW;

public abstract class Display {
    private static GameWindowGLFW window;

    public static void setWindow(GameWindowGLFW w) {
        window = w;
    }

    public static GameWindow getWindow() {
        return window;
    }

    public static int getWidth() {
        return window.getWidthScreenCoords();
    }

    public static int getHeight() {
        return window.getHeightScreenCoords();
    }

    /**
     * Returns the stored window's raw GLFW handle.
     */
    public static long getHandle() {
        return window.window;
    }
}
