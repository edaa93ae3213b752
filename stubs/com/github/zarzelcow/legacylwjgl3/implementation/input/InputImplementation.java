// Stand-in for the legacy LWJGL 2 input bridge library: what Keyboard and Mouse read from.
package com.github.zarzelcow.legacylwjgl3.implementation.input;

public interface InputImplementation {
    record KeyEvent(int key, char character, boolean state, boolean repeat) {
    }

    record MouseEvent(int button, boolean state, int x, int y, int dwheel) {
    }

    void createKeyboard();

    KeyEvent nextKeyEvent();

    boolean isKeyDown(int key);

    void createMouse();

    MouseEvent nextMouseEvent();

    boolean isButtonDown(int button);

    int getMouseX();

    int getMouseY();

    int takeDX();

    int takeDY();

    int takeDWheel();

    boolean isGrabbed();

    void setGrabbed(boolean grabbed);
}
