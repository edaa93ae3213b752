/*
 * Exercises the screenshot and debug keys of the shared client inside freshly started worlds. F2
 * saves the current frame, and Ctrl+F2 with shaders writes four 1024-pixel views plus a 4096-wide
 * image. F3+D and the texture viewer write each texture's mip levels as PNGs, and F3 and Ctrl+F3
 * toggle the debug screen and the frame-time graph. Input goes through TestClient's GLFW
 * callbacks, and the private screenshot listener is called reflectively instead of running the
 * game loop. cleanUp releases held keys, restores the shader setting, leaves the world and drains
 * queued mouse and keyboard events, so no test sees another's input.
 */
package net.minecraft.client;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.MissingMinecraftScreen;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.TextureViewerScreen;
import net.minecraft.client.render.OpenGLHelper;
import net.minecraft.client.render.shader.ShadersRenderer;
import net.minecraft.client.render.texture.Texture;
import net.minecraft.client.util.debug.Debug;
import net.minecraft.client.util.debug.DebugRender;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

/** F2 screenshot, Ctrl+F2 panorama, texture dump and viewer, debug overlays. */
class ScreenshotJobsTest {
    /**
     * JUnit makes a new instance per test, but every instance gets the same client, so state
     * changed here carries over unless cleanUp resets it.
     */
    private final Minecraft mc = TestClient.get();
    private final File screenshots = new File(mc.getMinecraftDir(), "screenshots");
    /**
     * This is a relative path, so the dump folder is resolved against the process's working
     * directory and not the game dir.
     */
    private final File dump = new File("dumpTextures");

    /**
     * Declares Exception because the field initialisers call TestClient.get(), which can throw a
     * checked exception.
     */
    ScreenshotJobsTest() throws Exception {
    }

    @AfterEach
    void cleanUp() {
        TestClient.hold(GLFW.GLFW_KEY_LEFT_CONTROL, false);
        TestClient.hold(GLFW.GLFW_KEY_F2, false);
        TestClient.hold(GLFW.GLFW_KEY_F3, false);
        mc.gameSettings.disableShaders.value = false;
        // Re-runs the capability test so that the renderer matches the restored setting, since the
        // panorama test switches it off and on.
        OpenGLHelper.testCapabilities(mc);
        mc.changeWorld(null);
        mc.displayScreen(new MissingMinecraftScreen());
        mc.running = true;
        TestClient.deleteTree(dump);
        while (Mouse.next()) ;
        while (Keyboard.next()) ;
    }

    /**
     * Starts or loads the world in folder dir with seed 1, then closes any screen so that keys
     * reach the game and not a GUI.
     */
    private void inWorld(String dir) {
        mc.startWorld(dir, dir, 1L);
        mc.displayScreen(null);
    }

    private void key(int glfwKey) {
        TestClient.key(glfwKey, (char) 0);
        // The tick after the press lets the game act on the queued key events.
        mc.runTick();
    }

    /** The game loop's last step of a frame, which reads the screenshot key. */
    private void endOfFrame() throws Exception {
        // The listener is private, so it is looked up by name and made accessible on each call.
        Method listener = Minecraft.class.getDeclaredMethod("screenshotListener");
        listener.setAccessible(true);
        listener.invoke(mc);
    }

    private void pressF2(boolean ctrl) throws Exception {
        TestClient.hold(GLFW.GLFW_KEY_LEFT_CONTROL, ctrl);
        TestClient.hold(GLFW.GLFW_KEY_F2, true);
        // The listener runs once with the keys held and once after they are released, so it gets
        // both a pressed frame and a released frame.
        endOfFrame();
        TestClient.hold(GLFW.GLFW_KEY_F2, false);
        TestClient.hold(GLFW.GLFW_KEY_LEFT_CONTROL, false);
        endOfFrame();
    }

    /**
     * Reads a private field reflectively from the given declaring class; owner is null for static
     * fields.
     */
    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    void f2SavesTheFrameAndNamesItInChat() throws Exception {
        inWorld("shot");
        // Clearing the folder first means the single file found afterwards is this shot.
        TestClient.deleteTree(screenshots);
        mc.ingameHud.clearChatMessages();
        // Fills the back buffer with one colour: 0.2, 0.4 and 0.6 of 255 give 0x33, 0x66 and 0x99,
        // the value checked in both corners below.
        GL11.glClearColor(0.2F, 0.4F, 0.6F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        pressF2(false);

        File[] files = screenshots.listFiles();
        assertEquals(1, files.length);
        BufferedImage image = ImageIO.read(files[0]);
        // The image must match the window's size in pixels, not its scaled GUI size.
        int w = mc.gameWindow.getWidthPixels(), h = mc.gameWindow.getHeightPixels();
        assertEquals(w, image.getWidth());
        assertEquals(h, image.getHeight());
        assertEquals(0x336699, image.getRGB(0, 0) & 0xFFFFFF);
        assertEquals(0x336699, image.getRGB(w - 1, h - 1) & 0xFFFFFF);
        // The chat line at index 0 must contain the saved file's name.
        assertTrue(mc.ingameHud.chatMessages.get(0).contains(files[0].getName()));
    }

    @Test
    void ctrlF2WithShadersWritesFourFullViewsAndTheStitchedImage() throws Exception {
        inWorld("panorama");
        TestClient.deleteTree(screenshots);
        // A screen that paints its whole viewport green, so each view shows the area drawn.
        mc.displayScreen(new Screen() {
            @Override
            public void render(int mx, int my, float partialTick) {
                GL11.glDisable(GL11.GL_TEXTURE_2D);
                GL11.glDisable(GL11.GL_DEPTH_TEST);
                GL11.glDisable(GL11.GL_CULL_FACE);
                GL11.glColor4f(0.0F, 1.0F, 0.0F, 1.0F);
                GL11.glBegin(GL11.GL_QUADS);
                // The quad spans 0..width by 0..height in GUI units, which is the whole scaled
                // screen.
                GL11.glVertex2f(0, height);
                GL11.glVertex2f(width, height);
                GL11.glVertex2f(width, 0);
                GL11.glVertex2f(0, 0);
                GL11.glEnd();
                GL11.glEnable(GL11.GL_TEXTURE_2D);
            }
        });
        // With the disableShaders option the shader switch is off, and Ctrl+F2 takes nothing.
        mc.gameSettings.disableShaders.value = true;
        // Re-tests the capabilities so the renderer is chosen again under the changed option.
        OpenGLHelper.testCapabilities(mc);
        pressF2(true);
        assertFalse(screenshots.exists());

        // Shaders on, as the game started with them: the shader renderer draws the frame before the key.
        mc.gameSettings.disableShaders.value = false;
        OpenGLHelper.testCapabilities(mc);
        // assertInstanceOf returns the cast renderer. It is kept so the test can check that the
        // panorama leaves this same instance in place.
        ShadersRenderer shaders = assertInstanceOf(ShadersRenderer.class, mc.renderer);
        mc.renderer.beginRenderGame(0.0F);
        mc.worldRenderer.updateCameraAndRender(0.0F);
        mc.renderer.endRenderGame(0.0F);
        // The FoV is saved so the test can check that taking the panorama leaves it as it was.
        float fov = mc.gameSettings.FoV.value;
        pressF2(true);
        assertEquals(fov, mc.gameSettings.FoV.value);
        assertSame(shaders, mc.renderer);
        assertEquals("Saved panorama screenshot!", mc.ingameHud.chatMessages.get(mc.ingameHud.chatMessages.size() - 1));
        File[] files = screenshots.listFiles();
        // The five files are four per-view images plus one stitched image. A hyphen in the name
        // marks a view image.
        assertEquals(5, files.length);
        for (File file : files) {
            BufferedImage image = ImageIO.read(file);
            boolean stitched = !file.getName().contains("-");
            // Each view is 1024 square, and the stitched image is four views wide: 4 x 1024 =
            // 4096.
            assertEquals(stitched ? 4096 : 1024, image.getWidth());
            assertEquals(1024, image.getHeight());
            // A green top-right pixel shows that each image was filled over its full width, not
            // just up to the window's size.
            assertEquals(0x00FF00, image.getRGB(image.getWidth() - 1, 0) & 0xFFFFFF, file.getName());
        }
        int[] viewport = new int[4];
        // After the panorama, the viewport must be back at the window's pixel width.
        GL11.glGetIntegerv(GL11.GL_VIEWPORT, viewport);
        assertEquals(mc.gameWindow.getWidthPixels(), viewport[2]);
    }

    @Test
    void f3DDumpsEveryMipLevelAndTheViewerStepsAndDumps() throws Exception {
        inWorld("dump");
        Texture texture = new Texture();
        texture.generate();
        try {
            texture.bind();
            // Makes a 4x4 level 0 and a 2x2 level 1 with no data. No level 2 is defined, so no
            // level-2 file may appear.
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, 4, 4, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 1, GL11.GL_RGBA, 2, 2, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
            // D is pressed while F3 is held, which triggers the dump. F3 is then released and one
            // more tick runs.
            TestClient.hold(GLFW.GLFW_KEY_F3, true);
            key(GLFW.GLFW_KEY_D);
            TestClient.hold(GLFW.GLFW_KEY_F3, false);
            mc.runTick();

            // Every allocated texture name that has RGBA data at level 0 must have a level-0 file.
            for (int id : GLAllocation.textureNames) {
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
                // Depth textures (the shader framebuffers') have no RGBA data to dump.
                if (GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH) > 0 && GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL14.GL_TEXTURE_DEPTH_SIZE) == 0) {
                    assertTrue(new File(dump, "tex" + id + "-level0.png").isFile(), "texture " + id);
                }
            }
            String t = "tex" + texture.id();
            // The level-1 image is 2 pixels wide, as uploaded, and an opaque copy of that level is
            // also written.
            assertEquals(2, ImageIO.read(new File(dump, t + "-level1.png")).getWidth());
            assertTrue(new File(dump, t + "-level1-opaque.png").isFile());
            assertFalse(new File(dump, t + "-level2.png").exists());

            // Deletes the earlier dump so the next check shows that the viewer's button writes the
            // files itself.
            TestClient.deleteTree(dump);
            TextureViewerScreen viewer = new TextureViewerScreen(null);
            mc.displayScreen(viewer);
            // Reads the viewer's private selection index before stepping it.
            int index = (int) field(TextureViewerScreen.class, viewer, "texIndex");
            key(GLFW.GLFW_KEY_RIGHT);
            // The right arrow advances the index by one and wraps to 0 after the last texture
            // name.
            assertEquals((index + 1) % GLAllocation.textureNames.size(), field(TextureViewerScreen.class, viewer, "texIndex"));
            viewer.render(0, 0, 0.0F);
            // After one render, the viewer's button with id 12 is clicked, and the tick must write
            // this test's level-1 file again.
            ButtonElement d = viewer.buttons.stream().filter(b -> b.id == 12).findFirst().orElseThrow();
            TestClient.click(d.xPosition + 2, d.yPosition + 2, 0);
            mc.runTick();
            assertTrue(new File(dump, t + "-level1.png").isFile());
        } finally {
            // Frees the GL texture even when an assertion above fails.
            texture.delete();
        }
    }

    @Test
    void f3TogglesTheDebugScreenAndCtrlF3TheGraphWhoseArrowsWalkTheProfiler() throws Exception {
        inWorld("debug");
        // Runs one tick before the current debug-screen setting is read.
        mc.runTick();
        boolean debugScreen = mc.gameSettings.showDebugScreen.value;
        key(GLFW.GLFW_KEY_F3);
        // F3 pressed and released alone flips the debug screen, and a second press flips it back.
        assertNotEquals(debugScreen, mc.gameSettings.showDebugScreen.value);
        key(GLFW.GLFW_KEY_F3);
        assertEquals(debugScreen, mc.gameSettings.showDebugScreen.value);

        boolean graph = mc.gameSettings.showFrameTimes.value;
        TestClient.hold(GLFW.GLFW_KEY_LEFT_CONTROL, true);
        // With Ctrl held, F3 flips the frame-time graph instead.
        key(GLFW.GLFW_KEY_F3);
        TestClient.hold(GLFW.GLFW_KEY_LEFT_CONTROL, false);
        mc.runTick();
        assertTrue(mc.gameSettings.showFrameTimes.value != graph);
        // Forces the graph on so the arrow keys below act on the profiler selection. The finally
        // block restores the value saved before the toggle.
        if (!mc.gameSettings.showFrameTimes.value) {
            mc.gameSettings.showFrameTimes.value = true;
        }
        try {
            List<Debug.Profiler> sections = Debug.baseProfiler.allProfilers;
            assertTrue(sections.size() > 2);
            assertSame(Debug.baseProfiler, field(DebugRender.class, null, "selectedProfiler"));
            int selection = (int) field(DebugRender.class, null, "selection");
            // The expected selection after the down arrow is one step further, wrapping to 0 at
            // the last section. For example, with 5 sections and selection 4, next is 0.
            int next = selection >= sections.size() - 1 ? 0 : selection + 1;
            key(GLFW.GLFW_KEY_DOWN);
            // The right arrow enters the selected section, which becomes the selected profiler.
            key(GLFW.GLFW_KEY_RIGHT);
            assertSame(sections.get(next), field(DebugRender.class, null, "selectedProfiler"));
            DebugRender.render(mc.font);
            // The left arrow goes back to the base profiler but keeps the selection index
            // unchanged.
            key(GLFW.GLFW_KEY_LEFT);
            assertSame(Debug.baseProfiler, field(DebugRender.class, null, "selectedProfiler"));
            assertEquals(next, field(DebugRender.class, null, "selection"));
        } finally {
            mc.gameSettings.showFrameTimes.value = graph;
        }
    }
}
