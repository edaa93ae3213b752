package net.minecraft.client;

import java.io.File;
import java.nio.file.Files;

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
 * temporary home whose .minecraft-bta folder is the game dir), and input fed through the GLFW
 * callbacks that the window registered, as GLFW itself would call them.
 */
public final class TestClient {
    private static Minecraft mc;

    public static synchronized Minecraft get() throws Exception {
        if (mc == null) {
            File home = Files.createTempDirectory("client-home").toFile();
            System.setProperty("user.home", home.getPath());
            mc = new Minecraft(new GameWindowGLFW());
            mc.session = new Session("Tester", "00000000-0000-0000-0000-000000000000", "");
            mc.startGame();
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
        long w = window();
        GLFWKeyCallback keys = GLFW.glfwSetKeyCallback(w, null);
        GLFW.glfwSetKeyCallback(w, keys);
        keys.invoke(w, glfwKey, 0, GLFW.GLFW_PRESS, 0);
        if (character != 0) {
            GLFWCharCallback chars = GLFW.glfwSetCharCallback(w, null);
            GLFW.glfwSetCharCallback(w, chars);
            chars.invoke(w, character);
        }
        keys.invoke(w, glfwKey, 0, GLFW.GLFW_RELEASE, 0);
    }

    /** Presses (down) or releases a GLFW key alone, e.g. to hold a modifier across other keys. */
    public static void hold(int glfwKey, boolean down) {
        long w = window();
        GLFWKeyCallback keys = GLFW.glfwSetKeyCallback(w, null);
        GLFW.glfwSetKeyCallback(w, keys);
        keys.invoke(w, glfwKey, 0, down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0);
    }

    /** Moves the cursor to a point in scaled GUI coordinates and clicks a mouse button there. */
    public static void click(int guiX, int guiY, int button) {
        long w = window();
        double scale = (double) mc.gameWindow.getWidthScreenCoords() / mc.resolution.getScaledWidthScreenCoords();
        GLFWCursorPosCallback pos = GLFW.glfwSetCursorPosCallback(w, null);
        GLFW.glfwSetCursorPosCallback(w, pos);
        pos.invoke(w, (guiX + 0.5) * scale, (guiY + 0.5) * scale);
        GLFWMouseButtonCallback buttons = GLFW.glfwSetMouseButtonCallback(w, null);
        GLFW.glfwSetMouseButtonCallback(w, buttons);
        buttons.invoke(w, button, GLFW.GLFW_PRESS, 0);
        buttons.invoke(w, button, GLFW.GLFW_RELEASE, 0);
    }

    /** Presses a mouse button at one GUI point, moves the cursor to another and releases it there. */
    public static void drag(int fromX, int fromY, int toX, int toY, int button) {
        long w = window();
        double scale = (double) mc.gameWindow.getWidthScreenCoords() / mc.resolution.getScaledWidthScreenCoords();
        GLFWCursorPosCallback pos = GLFW.glfwSetCursorPosCallback(w, null);
        GLFW.glfwSetCursorPosCallback(w, pos);
        GLFWMouseButtonCallback buttons = GLFW.glfwSetMouseButtonCallback(w, null);
        GLFW.glfwSetMouseButtonCallback(w, buttons);
        pos.invoke(w, (fromX + 0.5) * scale, (fromY + 0.5) * scale);
        buttons.invoke(w, button, GLFW.GLFW_PRESS, 0);
        pos.invoke(w, (toX + 0.5) * scale, (toY + 0.5) * scale);
        buttons.invoke(w, button, GLFW.GLFW_RELEASE, 0);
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
        long w = window();
        double scale = (double) mc.gameWindow.getWidthScreenCoords() / mc.resolution.getScaledWidthScreenCoords();
        GLFWCursorPosCallback pos = GLFW.glfwSetCursorPosCallback(w, null);
        GLFW.glfwSetCursorPosCallback(w, pos);
        pos.invoke(w, (guiX + 0.5) * scale, (guiY + 0.5) * scale);
        GLFWScrollCallback wheel = GLFW.glfwSetScrollCallback(w, null);
        GLFW.glfwSetScrollCallback(w, wheel);
        wheel.invoke(w, 0, notches);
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
