package net.minecraft.client.render.shader;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestClient;
import net.minecraft.client.gui.MissingMinecraftScreen;
import net.minecraft.client.render.OpenGLHelper;
import net.minecraft.core.util.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

/** The start takes ShadersRenderer unless disableShaders is on; it compiles the built-in programs and a frame goes world framebuffer, post, game framebuffer, final, window. */
class ShadersRendererTest {
    // One frame as the game loop draws it, then the window's pixel at a quarter of its size.
    private static int[] frame(Minecraft mc) {
        mc.renderer.beginRenderGame(1.0F);
        mc.worldRenderer.updateCameraAndRender(1.0F);
        mc.renderer.endRenderGame(1.0F);
        ByteBuffer pixel = BufferUtils.createByteBuffer(4);
        GL11.glReadPixels(mc.gameWindow.getWidthPixels() / 4, mc.gameWindow.getHeightPixels() / 4, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
        return new int[] {pixel.get(0) & 0xFF, pixel.get(1) & 0xFF, pixel.get(2) & 0xFF};
    }

    private static void resizeWindow(Minecraft mc, int width, int height) {
        GLFW.glfwSetWindowSize(Display.getHandle(), width, height);
        for (int i = 0; i < 50 && !mc.gameWindow.wasResized(); i++) {
            GLFW.glfwWaitEventsTimeout(0.1);
        }
        mc.resize();
    }

    @Test
    void theStartTakesTheShadersAFrameThroughThemReachesTheWindowAndAResizeRebuildsTheFramebuffers() throws Exception {
        Minecraft mc = TestClient.get();
        int renderDistance = mc.gameSettings.renderDistance.value;
        int width = mc.gameWindow.getWidthPixels();
        int height = mc.gameWindow.getHeightPixels();
        try {
            mc.startWorld("shaders", "Shaders", 1L);
            mc.displayScreen(null);
            ShadersRenderer renderer = assertInstanceOf(ShadersRenderer.class, mc.renderer);
            assertTrue(renderer.finalShader.isEnabled());
            assertTrue(renderer.postShader.isEnabled());
            assertTrue(renderer.cloudsShader.isEnabled());

            // The world framebuffer is cleared to the fog colour: the world's own at the highest
            // render distance, times the fog brightness.
            mc.gameSettings.renderDistance.value = mc.gameSettings.renderDistance.highest;
            mc.theWorld.fogColor = new Vec3(1.0D, 0.5D, 0.0D);
            for (int i = 0; i < 5; i++) {
                mc.runTick();
            }
            float light = mc.worldRenderer.fogManager.fogBrightness;
            int[] pixel = frame(mc);
            assertEquals(Math.round(255 * light), pixel[0], 2);
            assertEquals(Math.round(127.5F * light), pixel[1], 2);
            assertEquals(0, pixel[2], 2);
            assertEquals(width, renderer.fbWidth);
            assertEquals(width, renderer.renderWidth);

            resizeWindow(mc, 640, 400);
            pixel = frame(mc);
            assertEquals(640, renderer.fbWidth);
            assertEquals(400, renderer.fbHeight);
            assertEquals(640, renderer.renderWidth);
            renderer.getWorldFramebufferTex().bind();
            assertEquals(640, GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH));
            assertEquals(Math.round(255 * light), pixel[0], 2);

            // The switch that startGame reads to take this renderer is off with the disableShaders option.
            mc.gameSettings.disableShaders.value = true;
            OpenGLHelper.testCapabilities(mc);
            assertFalse(Shaders.enableShaders);
        } finally {
            resizeWindow(mc, width, height);
            mc.gameSettings.disableShaders.value = false;
            OpenGLHelper.testCapabilities(mc);
            mc.gameSettings.renderDistance.value = renderDistance;
            mc.changeWorld(null);
            mc.displayScreen(new MissingMinecraftScreen());
            mc.running = true;
        }
    }
}
