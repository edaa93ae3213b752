// Stand-in for the LWJGL 2 library's Mouse: framebuffer-pixel events, origin bottom-left, read from the GLFW input implementation.
package org.lwjgl.input;

import com.github.zarzelcow.legacylwjgl3.implementation.input.InputImplementation;

public class Mouse {
    private static InputImplementation implementation;
    private static InputImplementation.MouseEvent current;

    /**
     * Private and fed an InputImplementation here, whereas LWJGL 2's Mouse.create() is public and
     * takes no argument.
     */
    private static void create(InputImplementation impl) {
        implementation = impl;
        current = null;
        impl.createMouse();
    }

    /**
     * Empty here; LWJGL 2's poll reads the device and queues the events that next() then walks,
     * while this stub has next() pull straight from the implementation.
     */
    public static void poll() {
    }

    public static boolean next() {
        InputImplementation.MouseEvent event = implementation == null ? null : implementation.nextMouseEvent();
        if (event == null) {
            return false;
        }
        current = event;
        return true;
    }

    public static int getEventButton() {
        return current == null ? -1 : current.button();
    }

    public static boolean getEventButtonState() {
        return current != null && current.state();
    }

    public static int getEventX() {
        return current == null ? 0 : current.x();
    }

    public static int getEventY() {
        return current == null ? 0 : current.y();
    }

    public static int getEventDWheel() {
        return current == null ? 0 : current.dwheel();
    }

    public static int getX() {
        return implementation == null ? 0 : implementation.getMouseX();
    }

    public static int getY() {
        return implementation == null ? 0 : implementation.getMouseY();
    }

    public static int getDX() {
        return implementation == null ? 0 : implementation.takeDX();
    }

    public static int getDY() {
        return implementation == null ? 0 : implementation.takeDY();
    }

    public static int getDWheel() {
        return implementation == null ? 0 : implementation.takeDWheel();
    }

    public static boolean isButtonDown(int button) {
        return implementation != null && implementation.isButtonDown(button);
    }

    public static boolean isGrabbed() {
        return implementation != null && implementation.isGrabbed();
    }

    public static void setGrabbed(boolean grab) {
        if (implementation != null) {
            implementation.setGrabbed(grab);
        }
    }
}
