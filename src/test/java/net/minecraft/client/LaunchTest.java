package net.minecraft.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.MissingMinecraftScreen;
import net.minecraft.client.gui.Screen;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.Display;

/** J1 and J2: the start, the ownership check's screen, its Quit button and window resizes. */
class LaunchTest {
    @Test
    void startShowsMissingScreenAndQuitStopsTheGame() throws Exception {
        Minecraft mc = TestClient.get();
        assertInstanceOf(MissingMinecraftScreen.class, mc.currentScreen);
        assertTrue(new File(mc.getMinecraftDir(), "options.txt").isFile());

        ButtonElement quit = mc.currentScreen.buttons.stream().filter(b -> b.id == 0).findFirst().orElseThrow();
        assertTrue(mc.running);
        TestClient.click(quit.xPosition + 5, quit.yPosition + 5, 0);
        mc.runTick();
        assertFalse(mc.running);
        mc.running = true;
    }

    @Test
    void resizeReinitsTheOpenScreenAtTheNewScaledSize() throws Exception {
        Minecraft mc = TestClient.get();
        Screen screen = mc.currentScreen;
        GLFW.glfwSetWindowSize(Display.getHandle(), 1280, 960);
        for (int i = 0; i < 50 && !mc.gameWindow.wasResized(); i++) {
            GLFW.glfwWaitEventsTimeout(0.1);
        }
        mc.resize();
        assertSame(screen, mc.currentScreen);
        assertEquals(320, screen.width);
        assertEquals(240, screen.height);
        GLFW.glfwSetWindowSize(Display.getHandle(), 854, 480);
        for (int i = 0; i < 50 && !mc.gameWindow.wasResized(); i++) {
            GLFW.glfwWaitEventsTimeout(0.1);
        }
        mc.resize();
        assertEquals(427, screen.width);
    }
}
