// Stand-in for the legacy LWJGL 2 input bridge library: queues the window's GLFW mouse callbacks as LWJGL 2 mouse events.
package com.github.zarzelcow.legacylwjgl3.implementation.glfw;

import java.util.ArrayDeque;

import com.github.zarzelcow.legacylwjgl3.implementation.input.InputImplementation.MouseEvent;

import net.minecraft.client.render.window.GameWindow;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.Display;

public class GLFWMouseImplementation {
    public static final int BUTTON_COUNT = GLFW.GLFW_MOUSE_BUTTON_LAST + 1;
    private static final int QUEUE_LIMIT = 512;

    private final ArrayDeque<MouseEvent> events = new ArrayDeque<>();
    private final boolean[] buttonDown = new boolean[BUTTON_COUNT];
    private int x;
    private int y;
    private int dx;
    private int dy;
    private int dwheel;
    private double wheelRemainder;
    private boolean grabbed;

    private static long handle() {
        return Display.getWindow() != null ? Display.getHandle() : 0L;
    }

    public void create() {
        long window = handle();
        if (window != 0L) {
            GLFW.glfwSetMouseButtonCallback(window, this::mouseButtonCallback);
            GLFW.glfwSetCursorPosCallback(window, this::cursorPosCallback);
            GLFW.glfwSetScrollCallback(window, this::scrollCallback);
        }
    }

    private void queue(int button, boolean state, int eventDWheel) {
        if (events.size() < QUEUE_LIMIT) {
            events.add(new MouseEvent(button, state, x, y, eventDWheel));
        }
    }

    public synchronized void mouseButtonCallback(long window, int button, int action, int mods) {
        if (button < 0 || button >= BUTTON_COUNT) {
            return;
        }
        boolean state = action == GLFW.GLFW_PRESS;
        buttonDown[button] = state;
        queue(button, state, 0);
    }

    public synchronized void cursorPosCallback(long window, double xpos, double ypos) {
        GameWindow w = Display.getWindow();
        double scaleX = 1.0D;
        double scaleY = 1.0D;
        int height = 0;
        if (w != null) {
            height = w.getHeightPixels();
            if (w.getWidthScreenCoords() > 0 && w.getHeightScreenCoords() > 0) {
                scaleX = (double) w.getWidthPixels() / w.getWidthScreenCoords();
                scaleY = (double) height / w.getHeightScreenCoords();
            }
        }
        int newX = (int) Math.floor(xpos * scaleX);
        int newY = height - (int) Math.floor(ypos * scaleY);
        int moveX = newX - x;
        int moveY = newY - y;
        x = newX;
        y = newY;
        dx += moveX;
        dy += moveY;
        queue(-1, false, 0);
    }

    public synchronized void scrollCallback(long window, double xoffset, double yoffset) {
        wheelRemainder += yoffset;
        int notches = (int) wheelRemainder;
        wheelRemainder -= notches;
        if (notches != 0) {
            dwheel += notches;
            queue(-1, false, notches);
        }
    }

    public synchronized MouseEvent nextEvent() {
        return events.poll();
    }

    public synchronized boolean isButtonDown(int button) {
        return button >= 0 && button < BUTTON_COUNT && buttonDown[button];
    }

    public synchronized int getX() {
        return x;
    }

    public synchronized int getY() {
        return y;
    }

    public synchronized int takeDX() {
        int result = dx;
        dx = 0;
        return result;
    }

    public synchronized int takeDY() {
        int result = dy;
        dy = 0;
        return result;
    }

    public synchronized int takeDWheel() {
        int result = dwheel;
        dwheel = 0;
        return result;
    }

    public synchronized boolean isGrabbed() {
        return grabbed;
    }

    public synchronized void setGrabbed(boolean grab) {
        grabbed = grab;
        long window = handle();
        if (window != 0L) {
            GLFW.glfwSetInputMode(window, GLFW.GLFW_CURSOR, grab ? GLFW.GLFW_CURSOR_DISABLED : GLFW.GLFW_CURSOR_NORMAL);
        }
    }
}
