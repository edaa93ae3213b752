/*
 * Presses an option key in a fresh world. It then renders frames at a fixed Time.delta through a
 * Font that records each shadowed string and its alpha, to check the tooltip's text, how long it
 * is drawn and how it fades. The finally block puts the client back as it found it.
 */
package net.minecraft.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestClient;
import net.minecraft.client.render.Font;
import net.minecraft.core.util.helper.Time;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** An option key shows name: value over the HUD, and it fades out within 2.5 s of Time.delta. */
class HeldItemTooltipTest {
    @Test
    void optionKeyShowsNameAndValueThenFades() throws Exception {
        Minecraft mc = TestClient.get();
        Screen before = mc.currentScreen;
        Font font = mc.font;
        boolean smooth = mc.gameSettings.smoothCamera.value;
        List<String> drawn = new ArrayList<>();
        List<Integer> alphas = new ArrayList<>();
        try {
            mc.startWorld("tooltip", "tooltip", 2L);
            mc.displayScreen(null);
            mc.isGamePaused = false;
            mc.font = new Font() {
                @Override
                public void drawStringWithShadow(String s, int x, int y, int color) {
                    drawn.add(s);
                    // The unsigned shift keeps the top byte as alpha, so a colour of 0xFF000000
                    // gives 255 rather than -1.
                    alphas.add(color >>> 24);
                }
            };
            Time.delta = 0.0;
            mc.worldRenderer.updateCameraAndRender(1.0F);
            TestClient.key(GLFW.GLFW_KEY_F8, (char) 0);
            mc.runTick();
            assertEquals(!smooth, mc.gameSettings.smoothCamera.value);

            Time.delta = 0.3;
            // Clearing here drops whatever the frame before the key press drew, so index 0 is the
            // first 0.3 s frame after the toggle.
            drawn.clear();
            alphas.clear();
            for (int frame = 0; frame < 20; frame++) {
                mc.worldRenderer.updateCameraAndRender(1.0F);
            }
            // The value shown is the new one: if smooth started true, F8 turned it off, so the
            // line ends in options.off.
            assertEquals("options.smoothCamera: " + (smooth ? "options.off" : "options.on"), drawn.get(0));
            // Opaque for 2 s, then fading over the last 0.5 s: 9 frames of 0.3 s are drawn.
            assertEquals(9, drawn.size());
            assertEquals(255, alphas.get(6));
            // Frames 7 and 8 fade with falling alpha that stays above zero. Since only 9 strings
            // were recorded, the other 11 of the 20 frames drew nothing with shadow.
            assertTrue(alphas.get(7) < 255 && alphas.get(8) < alphas.get(7) && alphas.get(8) > 0);
        } finally {
            mc.font = font;
            mc.gameSettings.smoothCamera.value = smooth;
            if (mc.theWorld != null) {
                mc.changeWorld(null);
            }
            mc.displayScreen(before);
        }
    }
}
