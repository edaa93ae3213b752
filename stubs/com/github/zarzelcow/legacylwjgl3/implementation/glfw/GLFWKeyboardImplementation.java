// Stand-in for the legacy LWJGL 2 input bridge library: queues the window's GLFW key and char callbacks as LWJGL 2 key events.
package com.github.zarzelcow.legacylwjgl3.implementation.glfw;

import java.util.ArrayDeque;

import com.github.zarzelcow.legacylwjgl3.implementation.input.InputImplementation.KeyEvent;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;

import static org.lwjgl.glfw.GLFW.*;

public class GLFWKeyboardImplementation {
    private static final int QUEUE_LIMIT = 512;
    private static final int[] KEY_MAP = new int[GLFW_KEY_LAST + 1];

    static {
        map(GLFW_KEY_SPACE, Keyboard.KEY_SPACE);
        map(GLFW_KEY_APOSTROPHE, Keyboard.KEY_APOSTROPHE);
        map(GLFW_KEY_COMMA, Keyboard.KEY_COMMA);
        map(GLFW_KEY_MINUS, Keyboard.KEY_MINUS);
        map(GLFW_KEY_PERIOD, Keyboard.KEY_PERIOD);
        map(GLFW_KEY_SLASH, Keyboard.KEY_SLASH);
        map(GLFW_KEY_0, Keyboard.KEY_0);
        map(GLFW_KEY_1, Keyboard.KEY_1);
        map(GLFW_KEY_2, Keyboard.KEY_2);
        map(GLFW_KEY_3, Keyboard.KEY_3);
        map(GLFW_KEY_4, Keyboard.KEY_4);
        map(GLFW_KEY_5, Keyboard.KEY_5);
        map(GLFW_KEY_6, Keyboard.KEY_6);
        map(GLFW_KEY_7, Keyboard.KEY_7);
        map(GLFW_KEY_8, Keyboard.KEY_8);
        map(GLFW_KEY_9, Keyboard.KEY_9);
        map(GLFW_KEY_SEMICOLON, Keyboard.KEY_SEMICOLON);
        map(GLFW_KEY_EQUAL, Keyboard.KEY_EQUALS);
        map(GLFW_KEY_A, Keyboard.KEY_A);
        map(GLFW_KEY_B, Keyboard.KEY_B);
        map(GLFW_KEY_C, Keyboard.KEY_C);
        map(GLFW_KEY_D, Keyboard.KEY_D);
        map(GLFW_KEY_E, Keyboard.KEY_E);
        map(GLFW_KEY_F, Keyboard.KEY_F);
        map(GLFW_KEY_G, Keyboard.KEY_G);
        map(GLFW_KEY_H, Keyboard.KEY_H);
        map(GLFW_KEY_I, Keyboard.KEY_I);
        map(GLFW_KEY_J, Keyboard.KEY_J);
        map(GLFW_KEY_K, Keyboard.KEY_K);
        map(GLFW_KEY_L, Keyboard.KEY_L);
        map(GLFW_KEY_M, Keyboard.KEY_M);
        map(GLFW_KEY_N, Keyboard.KEY_N);
        map(GLFW_KEY_O, Keyboard.KEY_O);
        map(GLFW_KEY_P, Keyboard.KEY_P);
        map(GLFW_KEY_Q, Keyboard.KEY_Q);
        map(GLFW_KEY_R, Keyboard.KEY_R);
        map(GLFW_KEY_S, Keyboard.KEY_S);
        map(GLFW_KEY_T, Keyboard.KEY_T);
        map(GLFW_KEY_U, Keyboard.KEY_U);
        map(GLFW_KEY_V, Keyboard.KEY_V);
        map(GLFW_KEY_W, Keyboard.KEY_W);
        map(GLFW_KEY_X, Keyboard.KEY_X);
        map(GLFW_KEY_Y, Keyboard.KEY_Y);
        map(GLFW_KEY_Z, Keyboard.KEY_Z);
        map(GLFW_KEY_LEFT_BRACKET, Keyboard.KEY_LBRACKET);
        map(GLFW_KEY_BACKSLASH, Keyboard.KEY_BACKSLASH);
        map(GLFW_KEY_RIGHT_BRACKET, Keyboard.KEY_RBRACKET);
        map(GLFW_KEY_GRAVE_ACCENT, Keyboard.KEY_GRAVE);
        map(GLFW_KEY_WORLD_1, Keyboard.KEY_NONE);
        map(GLFW_KEY_WORLD_2, Keyboard.KEY_NONE);
        map(GLFW_KEY_ESCAPE, Keyboard.KEY_ESCAPE);
        map(GLFW_KEY_ENTER, Keyboard.KEY_RETURN);
        map(GLFW_KEY_TAB, Keyboard.KEY_TAB);
        map(GLFW_KEY_BACKSPACE, Keyboard.KEY_BACK);
        map(GLFW_KEY_INSERT, Keyboard.KEY_INSERT);
        map(GLFW_KEY_DELETE, Keyboard.KEY_DELETE);
        map(GLFW_KEY_RIGHT, Keyboard.KEY_RIGHT);
        map(GLFW_KEY_LEFT, Keyboard.KEY_LEFT);
        map(GLFW_KEY_DOWN, Keyboard.KEY_DOWN);
        map(GLFW_KEY_UP, Keyboard.KEY_UP);
        map(GLFW_KEY_PAGE_UP, Keyboard.KEY_PRIOR);
        map(GLFW_KEY_PAGE_DOWN, Keyboard.KEY_NEXT);
        map(GLFW_KEY_HOME, Keyboard.KEY_HOME);
        map(GLFW_KEY_END, Keyboard.KEY_END);
        map(GLFW_KEY_CAPS_LOCK, Keyboard.KEY_CAPITAL);
        map(GLFW_KEY_SCROLL_LOCK, Keyboard.KEY_SCROLL);
        map(GLFW_KEY_NUM_LOCK, Keyboard.KEY_NUMLOCK);
        map(GLFW_KEY_PRINT_SCREEN, Keyboard.KEY_SYSRQ);
        map(GLFW_KEY_PAUSE, Keyboard.KEY_PAUSE);
        map(GLFW_KEY_F1, Keyboard.KEY_F1);
        map(GLFW_KEY_F2, Keyboard.KEY_F2);
        map(GLFW_KEY_F3, Keyboard.KEY_F3);
        map(GLFW_KEY_F4, Keyboard.KEY_F4);
        map(GLFW_KEY_F5, Keyboard.KEY_F5);
        map(GLFW_KEY_F6, Keyboard.KEY_F6);
        map(GLFW_KEY_F7, Keyboard.KEY_F7);
        map(GLFW_KEY_F8, Keyboard.KEY_F8);
        map(GLFW_KEY_F9, Keyboard.KEY_F9);
        map(GLFW_KEY_F10, Keyboard.KEY_F10);
        map(GLFW_KEY_F11, Keyboard.KEY_F11);
        map(GLFW_KEY_F12, Keyboard.KEY_F12);
        map(GLFW_KEY_F13, Keyboard.KEY_F13);
        map(GLFW_KEY_F14, Keyboard.KEY_F14);
        map(GLFW_KEY_F15, Keyboard.KEY_F15);
        map(GLFW_KEY_F16, Keyboard.KEY_F16);
        map(GLFW_KEY_F17, Keyboard.KEY_F17);
        map(GLFW_KEY_F18, Keyboard.KEY_F18);
        map(GLFW_KEY_F19, Keyboard.KEY_F19);
        map(GLFW_KEY_KP_0, Keyboard.KEY_NUMPAD0);
        map(GLFW_KEY_KP_1, Keyboard.KEY_NUMPAD1);
        map(GLFW_KEY_KP_2, Keyboard.KEY_NUMPAD2);
        map(GLFW_KEY_KP_3, Keyboard.KEY_NUMPAD3);
        map(GLFW_KEY_KP_4, Keyboard.KEY_NUMPAD4);
        map(GLFW_KEY_KP_5, Keyboard.KEY_NUMPAD5);
        map(GLFW_KEY_KP_6, Keyboard.KEY_NUMPAD6);
        map(GLFW_KEY_KP_7, Keyboard.KEY_NUMPAD7);
        map(GLFW_KEY_KP_8, Keyboard.KEY_NUMPAD8);
        map(GLFW_KEY_KP_9, Keyboard.KEY_NUMPAD9);
        map(GLFW_KEY_KP_DECIMAL, Keyboard.KEY_DECIMAL);
        map(GLFW_KEY_KP_DIVIDE, Keyboard.KEY_DIVIDE);
        map(GLFW_KEY_KP_MULTIPLY, Keyboard.KEY_MULTIPLY);
        map(GLFW_KEY_KP_SUBTRACT, Keyboard.KEY_SUBTRACT);
        map(GLFW_KEY_KP_ADD, Keyboard.KEY_ADD);
        map(GLFW_KEY_KP_ENTER, Keyboard.KEY_NUMPADENTER);
        map(GLFW_KEY_KP_EQUAL, Keyboard.KEY_NUMPADEQUALS);
        map(GLFW_KEY_LEFT_SHIFT, Keyboard.KEY_LSHIFT);
        map(GLFW_KEY_LEFT_CONTROL, Keyboard.KEY_LCONTROL);
        map(GLFW_KEY_LEFT_ALT, Keyboard.KEY_LMENU);
        map(GLFW_KEY_LEFT_SUPER, Keyboard.KEY_LMETA);
        map(GLFW_KEY_RIGHT_SHIFT, Keyboard.KEY_RSHIFT);
        map(GLFW_KEY_RIGHT_CONTROL, Keyboard.KEY_RCONTROL);
        map(GLFW_KEY_RIGHT_ALT, Keyboard.KEY_RMENU);
        map(GLFW_KEY_RIGHT_SUPER, Keyboard.KEY_RMETA);
        map(GLFW_KEY_MENU, Keyboard.KEY_APPS);
    }

    private final ArrayDeque<KeyEvent> events = new ArrayDeque<>();
    private final boolean[] keyDown = new boolean[Keyboard.KEYBOARD_SIZE];

    private static void map(int glfwKey, int lwjglKey) {
        KEY_MAP[glfwKey] = lwjglKey;
    }

    public static int toLwjglKey(int glfwKey) {
        return glfwKey >= 0 && glfwKey < KEY_MAP.length ? KEY_MAP[glfwKey] : Keyboard.KEY_NONE;
    }

    public void create() {
        if (Display.getWindow() != null && Display.getHandle() != 0L) {
            long window = Display.getHandle();
            GLFW.glfwSetKeyCallback(window, this::keyCallback);
            GLFW.glfwSetCharCallback(window, this::charCallback);
        }
    }

    public synchronized void keyCallback(long window, int key, int scancode, int action, int mods) {
        int lwjglKey = toLwjglKey(key);
        boolean state = action != GLFW_RELEASE;
        keyDown[lwjglKey] = state;
        if (lwjglKey != Keyboard.KEY_NONE && events.size() < QUEUE_LIMIT) {
            events.add(new KeyEvent(lwjglKey, (char) 0, state, action == GLFW_REPEAT));
        }
    }

    public synchronized void charCallback(long window, int codepoint) {
        char c = (char) codepoint;
        KeyEvent last = events.peekLast();
        if (last != null && last.state() && last.character() == 0) {
            events.pollLast();
            events.add(new KeyEvent(last.key(), c, true, last.repeat()));
        } else if (events.size() < QUEUE_LIMIT) {
            events.add(new KeyEvent(Keyboard.KEY_NONE, c, true, false));
        }
    }

    public synchronized KeyEvent nextEvent() {
        return events.poll();
    }

    public synchronized boolean isKeyDown(int key) {
        return key > 0 && key < keyDown.length && keyDown[key];
    }
}
