/*
 * Tests GameSettings persistence and option behaviour against the shared client. The round-trip
 * test writes each value kind to a temporary options.txt and appends malformed lines. A fresh
 * GameSettings must read the values back, and the rewritten file must no longer hold the bad
 * lines. Other tests check display strings, wrapping of range options, and the onUpdate side
 * effects of GUI scale and fullscreen on the open screen and the window. Each test restores the
 * static option lists, the HUD layout or the values it changes.
 */
package net.minecraft.client.option;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ScaledResolution;
import net.minecraft.client.TestClient;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.gui.hud.component.layout.AbsoluteLayout;
import net.minecraft.client.input.InputDevice;
import net.minecraft.core.enums.Difficulty;
import net.minecraft.core.util.helper.Color;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.Display;

/** The options.txt round trip, and option labels and side effects. */
class GameSettingsTest {
    @Test
    void optionsFileRoundTripsEveryKindAndDropsBadLines() throws Exception {
        Minecraft mc = TestClient.get();
        // A temporary directory keeps this round trip away from the client's own options.txt.
        File dir = Files.createTempDirectory("options").toFile();
        // A new GameSettings takes over the shared options and keys lists; they are put back after.
        List<Option<?>> options = new ArrayList<>(GameSettings.options);
        List<KeyBinding> keys = new ArrayList<>(GameSettings.keys);
        String hud = HudComponents.INSTANCE.toSettingsString();
        try {
            GameSettings a = new GameSettings(mc, dir);
            a.invertMouse.value = true;
            a.FoV.value = 0.7123F;
            a.masterVolume.value = 0.25F;
            a.guiScale.value = 2;
            a.renderDistance.value = 20;
            a.immersiveMode.value = 2;
            a.difficulty.value = Difficulty.HARD;
            // The colon and trailing space show that the value survives the key:value split
            // untrimmed.
            a.shaderOverride.value = "a:b c ";
            a.guiBackgroundColor.value = new Color().setARGB(0x80123456);
            // Three binding cases: a mouse button, a keyboard key, and no device at all, which
            // reads back as unbound.
            a.keyJump.bind(InputDevice.mouse, 4);
            a.keyAutoWalk.bind(InputDevice.keyboard, 30);
            a.keyAttack.bind(null, 0);
            // The HUD singleton's layout is saved into the same file, so it is part of the round
            // trip.
            HudComponents.INSTANCE.healthBar.setLayout(new AbsoluteLayout(0.25F, 0.5F, ComponentAnchor.CENTER));
            a.saveOptions();
            try (FileWriter w = new FileWriter(new File(dir, "options.txt"), true)) {
                // Each appended line is bad: an unknown key, an unparsable float, a distance past
                // the range, no separator, and an unknown device. Coming after the valid lines,
                // they would override them if they were accepted.
                w.write("noSuchOption:1\nfov:abc\nrenderDistance:64\nno separator\nkey_key.jump:pen:3\n");
            }
            // The HUD is reset before loading, so the health bar layout checked later must come
            // from the file.
            HudComponents.INSTANCE.fromSettingsString(hud);

            GameSettings b = new GameSettings(mc, dir);
            assertTrue(b.invertMouse.value);
            // Exact float equality requires the value to be written at full precision.
            assertEquals(0.7123F, b.FoV.value);
            assertEquals(0.25F, b.masterVolume.value);
            assertEquals(2, b.guiScale.value);
            assertEquals(20, b.renderDistance.value);
            assertEquals(2, b.immersiveMode.value);
            assertEquals(Difficulty.HARD, b.difficulty.value);
            assertEquals("a:b c ", b.shaderOverride.value);
            assertEquals(0x80123456, b.guiBackgroundColor.value.getARGB());
            assertEquals("mouse:4", b.keyJump.toOptionsString());
            assertEquals("keyboard:30", b.keyAutoWalk.toOptionsString());
            assertFalse(b.keyAttack.isBound());
            assertEquals("0.25,0.5,CENTER", HudComponents.INSTANCE.healthBar.getLayout().toSettingsString());
            String saved = Files.readString(new File(dir, "options.txt").toPath());
            // Loading b rewrites the file, and the rewrite must leave out the rejected lines.
            assertFalse(saved.contains("noSuchOption") || saved.contains("no separator") || saved.contains("abc"));
        } finally {
            GameSettings.options.clear();
            GameSettings.options.addAll(options);
            GameSettings.keys.clear();
            GameSettings.keys.addAll(keys);
            HudComponents.INSTANCE.fromSettingsString(hud);
        }
    }

    @Test
    void labelsOfEachKind() throws Exception {
        GameSettings s = TestClient.get().gameSettings;
        float fxaa = s.fxaa.value, fov = s.FoV.value;
        int guiScale = s.guiScale.value, fps = s.customFpsLimit.value;
        boolean vsync = s.enableVsync.value;
        Difficulty difficulty = s.difficulty.value;
        try {
            s.fxaa.value = 0.5F;
            // 0.5 is shown as a percentage, while zero gives the off label instead of 0%.
            assertEquals("50%", s.fxaa.getDisplayString());
            s.fxaa.value = 0.0F;
            assertEquals("options.off", s.fxaa.getDisplayString());
            s.FoV.value = 0.5F;
            assertEquals("80\u00b0", s.FoV.getDisplayString());
            s.guiScale.value = 0;
            assertEquals("options.guiScale.auto", s.guiScale.getDisplayString());
            s.guiScale.value = 2;
            assertEquals("2x", s.guiScale.getDisplayString());
            s.enableVsync.value = false;
            // With vsync off, a limit of 10 reads as unlimited, and the value is then 0.
            s.customFpsLimit.value = 10;
            assertEquals("options.customFpsLimit.unlimited", s.customFpsLimit.getDisplayString());
            assertEquals(0, s.customFpsLimit.value);
            s.customFpsLimit.value = 240;
            assertEquals("240", s.customFpsLimit.getDisplayString());
            s.difficulty.value = Difficulty.HARD;
            assertEquals("options.difficulty.hard", s.difficulty.getDisplayString());
            // Not set here, so this checks the current style's label.
            assertEquals("options.lightmapStyle.gray", s.lightmapStyle.getDisplayString());
        } finally {
            s.fxaa.value = fxaa;
            s.FoV.value = fov;
            s.guiScale.value = guiScale;
            s.customFpsLimit.value = fps;
            s.enableVsync.value = vsync;
            s.difficulty.value = difficulty;
        }
    }

    @Test
    void rangeOptionsStayWithinTheirBounds() throws Exception {
        GameSettings s = TestClient.get().gameSettings;
        int distance = s.renderDistance.value, animations = s.animations.value;
        try {
            s.renderDistance.value = 56;
            // Stepping past either end wraps: 56 + 8 lands on 2, and 2 - 8 lands back on 56.
            s.renderDistance.toggle(8);
            assertEquals(2, s.renderDistance.value);
            s.renderDistance.toggle(-8);
            assertEquals(56, s.renderDistance.value);
            // Every state the animations slider offers has a label.
            for (int i = 0; i < s.animations.size(); i++) {
                s.animations.setValueWithIndex(i);
                assertNotNull(s.animations.getDisplayString());
            }
        } finally {
            s.renderDistance.value = distance;
            s.animations.value = animations;
        }
    }

    @Test
    void guiScaleWrapsAndReinitsTheScreenAndFullscreenSwitchesTheWindow() throws Exception {
        Minecraft mc = TestClient.get();
        GameSettings s = mc.gameSettings;
        Screen before = mc.currentScreen, screen = new Screen();
        mc.displayScreen(screen);
        int guiScale = s.guiScale.value;
        boolean borderless = s.borderlessFullscreen.value;
        int width = mc.gameWindow.getWidthScreenCoords(), height = mc.gameWindow.getHeightScreenCoords();
        try {
            s.guiScale.value = 1;
            // onUpdate resizes the open screen, so its width follows the new scale at once.
            s.guiScale.onUpdate();
            assertEquals(mc.gameWindow.getWidthScreenCoords(), screen.width);
            // The largest scale the window allows wraps round to 0, the auto label's value.
            s.guiScale.value = ScaledResolution.getMaxScale(mc.gameWindow.getWidthScreenCoords(), mc.gameWindow.getHeightScreenCoords());
            s.guiScale.onUpdate();
            assertEquals(0, s.guiScale.value);
            assertEquals(mc.resolution.getScaledWidthScreenCoords(), screen.width);
            assertTrue(screen.width < mc.gameWindow.getWidthScreenCoords());

            // Borderless is turned off so fullscreen takes a monitor, and glfwGetWindowMonitor
            // then returns a non-zero handle.
            s.borderlessFullscreen.value = false;
            s.fullscreen.value = true;
            s.fullscreen.onUpdate();
            assertNotEquals(0L, GLFW.glfwGetWindowMonitor(Display.getHandle()));
        } finally {
            s.fullscreen.value = false;
            s.fullscreen.onUpdate();
            s.borderlessFullscreen.value = borderless;
            // Waits up to 50 × 0.1 s for the window to return to its starting size.
            for (int i = 0; i < 50 && (mc.gameWindow.getWidthScreenCoords() != width || mc.gameWindow.getHeightScreenCoords() != height); i++) {
                GLFW.glfwWaitEventsTimeout(0.1);
            }
            // Late resize events of the switch are taken in before the flag is cleared.
            for (int i = 0; i < 5; i++) {
                GLFW.glfwWaitEventsTimeout(0.1);
            }
            // Clears the resize flag that the fullscreen switch left behind.
            mc.gameWindow.wasResized();
            s.guiScale.value = guiScale;
            s.guiScale.onUpdate();
            mc.displayScreen(before);
        }
        // Checked after finally, so the window is confirmed restored even for later tests.
        assertEquals(0L, GLFW.glfwGetWindowMonitor(Display.getHandle()));
        assertEquals(width, mc.gameWindow.getWidthScreenCoords());
    }
}
