package net.minecraft.client;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.gui.Screen;
import net.minecraft.client.player.controller.PlayerControllerSP;
import net.minecraft.client.render.window.GameWindowGLFW;
import net.minecraft.core.player.Session;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWCharCallback;
import org.lwjgl.glfw.GLFWCursorPosCallback;
import org.lwjgl.glfw.GLFWKeyCallback;
import org.lwjgl.glfw.GLFWMouseButtonCallback;
import org.lwjgl.glfw.GLFWScrollCallback;
import org.lwjgl.opengl.Display;

/**
 * One client for all tests, started as main starts it (a GLFW window under Xvfb, a Session, a
 * temporary home under which getAppDir makes the game dir), and input fed through the GLFW
 * callbacks that the window registered, as GLFW itself would call them.
 */
public final class TestClient {
    private static Minecraft mc;
    /** The screen that startGame opened. */
    public static Screen startScreen;

    public static synchronized Minecraft get() throws Exception {
        if (mc == null) {
            File home = Files.createTempDirectory("client-home").toFile();
            System.setProperty("user.home", home.getPath());
            mc = new Minecraft(new GameWindowGLFW());
            mc.session = new Session("Tester", "00000000-0000-0000-0000-000000000000", "");
            mc.startGame();
            startScreen = mc.currentScreen;
            // As the world screens do before they call startWorld, so tests may call it directly.
            mc.playerController = new PlayerControllerSP(mc);
        }
        return mc;
    }

    private static long window() {
        return Display.getHandle();
    }

    /** Presses and releases a GLFW key; a non-zero character is typed with it. */
    public static void key(int glfwKey, char character) {
        hold(glfwKey, true);
        if (character != 0) {
            GLFWCharCallback chars = GLFW.glfwSetCharCallback(window(), null);
            GLFW.glfwSetCharCallback(window(), chars);
            chars.invoke(window(), character);
        }
        hold(glfwKey, false);
    }

    /** Presses (down) or releases a GLFW key alone, e.g. to hold a modifier across other keys. */
    public static void hold(int glfwKey, boolean down) {
        GLFWKeyCallback keys = GLFW.glfwSetKeyCallback(window(), null);
        GLFW.glfwSetKeyCallback(window(), keys);
        keys.invoke(window(), glfwKey, 0, down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0);
    }

    /** Moves the cursor to a point in scaled GUI coordinates and clicks a mouse button there. */
    public static void click(int guiX, int guiY, int button) {
        pointer(guiX, guiY, button, true);
        pointer(guiX, guiY, button, false);
    }

    /** Presses a mouse button at one GUI point, moves the cursor to another and releases it there. */
    public static void drag(int fromX, int fromY, int toX, int toY, int button) {
        pointer(fromX, fromY, button, true);
        pointer(toX, toY, button, false);
    }

    /** Moves the cursor to a GUI point, then presses (down) or releases a mouse button there; button -1 only moves. */
    public static void pointer(int guiX, int guiY, int button, boolean down) {
        long w = window();
        double scale = (double) mc.gameWindow.getWidthScreenCoords() / mc.resolution.getScaledWidthScreenCoords();
        GLFWCursorPosCallback pos = GLFW.glfwSetCursorPosCallback(w, null);
        GLFW.glfwSetCursorPosCallback(w, pos);
        pos.invoke(w, (guiX + 0.5) * scale, (guiY + 0.5) * scale);
        if (button >= 0) {
            GLFWMouseButtonCallback buttons = GLFW.glfwSetMouseButtonCallback(w, null);
            GLFW.glfwSetMouseButtonCallback(w, buttons);
            buttons.invoke(w, button, down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0);
        }
    }

    /** Moves the cursor to a GUI point and turns the wheel; positive notches scroll up. */
    public static void scroll(int guiX, int guiY, int notches) {
        pointer(guiX, guiY, -1, false);
        GLFWScrollCallback wheel = GLFW.glfwSetScrollCallback(window(), null);
        GLFW.glfwSetScrollCallback(window(), wheel);
        wheel.invoke(window(), 0, notches);
    }

    /** Deletes a file or a folder with everything in it (test data, e.g. a pack under texturepacks/). */
    public static void deleteTree(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteTree(f);
            }
        }
        file.delete();
    }
}
