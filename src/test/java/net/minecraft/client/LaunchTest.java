/*
 * Drives the shared test client through its start and through window resizes. The first test
 * checks that startup left the ownership screen open and wrote options.txt, then clicks that
 * screen's button with id 0 and runs a tick to see the game stop. The second test resizes the real
 * GLFW window and checks that the open screen is kept and laid out again at the new scaled size.
 */
package net.minecraft.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.MissingMinecraftScreen;
import net.minecraft.client.gui.Screen;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.Display;

/** The start, the ownership check's screen, its Quit button and window resizes. */
class LaunchTest {
    @Test
    void startShowsMissingScreenAndQuitStopsTheGame() throws Exception {
        Minecraft mc = TestClient.get();
        assertInstanceOf(MissingMinecraftScreen.class, TestClient.startScreen);
        assertTrue(new File(mc.getMinecraftDir(), "options.txt").isFile());
        mc.displayScreen(TestClient.startScreen);

        ButtonElement quit = mc.currentScreen.buttons.stream().filter(b -> b.id == 0).findFirst().orElseThrow();
        assertTrue(mc.running);
        TestClient.click(quit.xPosition + 5, quit.yPosition + 5, 0);
        mc.runTick();
        assertFalse(mc.running);
        // Every test shares one client from TestClient.get(), so the running flag is set back for
        // the tests that follow.
        mc.running = true;
    }

    @Test
    void resizeReinitsTheOpenScreenAtTheNewScaledSize() throws Exception {
        Minecraft mc = TestClient.get();
        Screen screen = new MissingMinecraftScreen();
        mc.displayScreen(screen);
        try {
            resizeWindow(mc, 1280, 960);
            assertSame(screen, mc.currentScreen);
            // A 1280x960 window gives a 320x240 screen, which is 4 window pixels per GUI unit on
            // both axes.
            assertEquals(320, screen.width);
            assertEquals(240, screen.height);
        } finally {
            resizeWindow(mc, 854, 480);
        }
        // Back at 854x480 the width is 427, so the scale there is 2.
        assertEquals(427, screen.width);
    }

    /** Resizes the window and lets the game react as its loop does on a resize. */
    private static void resizeWindow(Minecraft mc, int width, int height) {
        GLFW.glfwSetWindowSize(Display.getHandle(), width, height);
        // Waits up to 50 rounds of 0.1 s, about five seconds, for GLFW to report the new size
        // before the game reacts to it.
        for (int i = 0; i < 50 && !mc.gameWindow.wasResized(); i++) {
            GLFW.glfwWaitEventsTimeout(0.1);
        }
        mc.resize();
    }
}
