// Stand-in for the legacy LWJGL 2 input bridge library: joins a keyboard and a mouse implementation.
package com.github.zarzelcow.legacylwjgl3.implementation.input;

import com.github.zarzelcow.legacylwjgl3.implementation.glfw.GLFWKeyboardImplementation;
import com.github.zarzelcow.legacylwjgl3.implementation.glfw.GLFWMouseImplementation;

public class CombinedInputImplementation implements InputImplementation {
    public final GLFWKeyboardImplementation keyboard;
    public final GLFWMouseImplementation mouse;

    public CombinedInputImplementation(GLFWKeyboardImplementation keyboard, GLFWMouseImplementation mouse) {
        this.keyboard = keyboard;
        this.mouse = mouse;
    }

    @Override
    public void createKeyboard() {
        keyboard.create();
    }

    @Override
    public KeyEvent nextKeyEvent() {
        return keyboard.nextEvent();
    }

    @Override
    public boolean isKeyDown(int key) {
        return keyboard.isKeyDown(key);
    }

    @Override
    public void createMouse() {
        mouse.create();
    }

    @Override
    public MouseEvent nextMouseEvent() {
        return mouse.nextEvent();
    }

    @Override
    public boolean isButtonDown(int button) {
        return mouse.isButtonDown(button);
    }

    @Override
    public int getMouseX() {
        return mouse.getX();
    }

    @Override
    public int getMouseY() {
        return mouse.getY();
    }

    @Override
    public int takeDX() {
        return mouse.takeDX();
    }

    @Override
    public int takeDY() {
        return mouse.takeDY();
    }

    @Override
    public int takeDWheel() {
        return mouse.takeDWheel();
    }

    @Override
    public boolean isGrabbed() {
        return mouse.isGrabbed();
    }

    @Override
    public void setGrabbed(boolean grabbed) {
        mouse.setGrabbed(grabbed);
    }
}
