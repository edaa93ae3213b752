/*
 * Exercises the options screen as a player would, clicking, dragging, scrolling and typing at
 * computed pixel positions through TestClient, then running ticks and frames. The helpers rebuild
 * the screen's geometry. left and rowWidth give the page column, and offsetOf walks nested
 * categories to find a row's offset. showRow scrolls that row into view, clickPage hits a sidebar
 * entry, and find locates a row by its option, key binding or shortcut key. The tests toggle and
 * slide settings, capture a key through search, pick a language from a temporary pack, and fire
 * each shortcut button, checking the game's state or the saved options.txt. Each test keeps the
 * values it changes and restores them in finally.
 */
package net.minecraft.client.gui.options;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestClient;
import net.minecraft.client.gui.ControllerSetupScreen;
import net.minecraft.client.gui.HudDesignerScreen;
import net.minecraft.client.gui.PauseScreen;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.SoundTestScreen;
import net.minecraft.client.gui.TextureViewerScreen;
import net.minecraft.client.gui.achievements.AchievementsScreen;
import net.minecraft.client.gui.modelviewer.ModelViewerScreen;
import net.minecraft.client.gui.options.components.KeyBindingComponent;
import net.minecraft.client.gui.options.components.LanguagePackListComponent;
import net.minecraft.client.gui.options.components.OptionsCategory;
import net.minecraft.client.gui.options.components.OptionsComponent;
import net.minecraft.client.gui.options.components.SearchFieldComponent;
import net.minecraft.client.gui.options.components.ShortcutComponent;
import net.minecraft.client.gui.options.data.OptionsPage;
import net.minecraft.client.gui.options.data.OptionsPageRegistry;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.Global;
import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.achievement.stat.StatList;
import net.minecraft.core.achievement.stat.StatsCounter;
import net.minecraft.core.enums.Difficulty;
import net.minecraft.core.enums.PlacementMode;
import net.minecraft.core.lang.I18n;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** The options screen, opened from the pause menu, and the shortcuts of its pages. */
class OptionsScreenTest {
    /** Opens the options screen as the pause menu's Options button (or its hidden corner button) does, and draws one frame. */
    private static OptionsScreen open(Minecraft mc, boolean debugPage) {
        // A fresh pause screen becomes the parent that the options screen must report and return
        // to.
        mc.displayScreen(new PauseScreen());
        Screen pause = mc.currentScreen;
        if (debugPage) {
            TestClient.click(pause.width - 4, pause.height - 4, 0);
        } else {
            // The click positions mirror the pause screen's button layout, so moving those buttons
            // breaks this helper.
            TestClient.click(pause.width / 2 - 50, pause.height / 4 + 90, 0);
        }
        mc.runTick();
        OptionsScreen screen = assertInstanceOf(OptionsScreen.class, mc.currentScreen);
        assertSame(pause, screen.getParentScreen());
        // Renders a frame so the page is drawn before any row is scrolled to or clicked.
        mc.worldRenderer.updateCameraAndRender(1.0F);
        return screen;
    }

    private static int left(Screen s) {
        // The page column starts a quarter of the width plus 16 px in. A width of 427 gives (int)
        // 106.75 + 16 = 122.
        return (int) (s.width * 0.25F) + 16;
    }

    private static int rowWidth(Screen s) {
        // The row runs from a quarter width plus 24 to 8 px short of the right edge. A width of
        // 427 gives 427 - 130 - 8 = 289.
        return s.width - ((int) (s.width * 0.25F) + 24) - 8;
    }

    /** The row's offset from the page top, or -1; a category's rows start under its 20 px title. */
    private static int offsetOf(List<OptionsComponent> components, OptionsComponent target) {
        // Heights are summed in order, so a row's offset is the total height of everything drawn
        // above it on the page.
        int y = 0;
        for (OptionsComponent c : components) {
            if (c == target) {
                return y;
            }
            // Categories are searched recursively. A miss returns -1 and falls through, so the
            // whole category's height is added.
            if (c instanceof OptionsCategory) {
                int inner = offsetOf(((OptionsCategory) c).components, target);
                if (inner >= 0) {
                    return y + 20 + inner;
                }
            }
            y += c.getHeight();
        }
        return -1;
    }

    /** Scrolls the page with the wheel until the row shows, and gives the row's top on screen. */
    private static int showRow(Minecraft mc, Screen s, List<OptionsComponent> page, OptionsComponent target) {
        int offset = offsetOf(page, target);
        assertTrue(offset >= 0);
        // The total page height and the visible region (screen height minus 52) together limit how
        // far the page can scroll.
        int total = page.stream().mapToInt(OptionsComponent::getHeight).sum();
        int region = s.height - 52;
        // One wheel notch is counted as 20 px, and the row is scrolled to about 60 px below the
        // page top. An offset of 150 gives (150 - 60) / 20 = 4 notches, and offsets under 80 need
        // none.
        int notches = Math.max(0, (offset - 60) / 20);
        // A large upward scroll first resets the page to its top, so the following scroll starts
        // from a known position.
        TestClient.scroll(left(s) + 10, 40, 1000);
        mc.worldRenderer.updateCameraAndRender(1.0F);
        TestClient.scroll(left(s) + 10, 40, -notches);
        mc.worldRenderer.updateCameraAndRender(1.0F);
        // The row's screen top is the page top at y 24, plus its offset, minus the scroll, which
        // is clamped to the page's overflow. With offset 150, 4 notches, total 400 and region 300,
        // that is 24 - min(80, 100) + 150 = 94.
        return 24 - Math.max(0, Math.min(notches * 20, total - region)) + offset;
    }

    private static void clickPage(Minecraft mc, Screen s, OptionsPage page) {
        List<OptionsPage> pages = OptionsPageRegistry.getInstance().getPages();
        // Sidebar entries are 20 px tall and centred in the region below y 24, and the extra 10
        // aims at an entry's middle. A height of 240 with 6 pages gives 24 + (188 - 120) / 2 + 10
        // = 68, plus 20 for each page index.
        int y = 24 + (s.height - 52 - pages.size() * 20) / 2 + pages.indexOf(page) * 20 + 10;
        TestClient.click(10, y, 0);
        mc.runTick();
        mc.worldRenderer.updateCameraAndRender(1.0F);
    }

    /**
     * Searches depth-first. Shortcut rows match on their translation key and other rows on their
     * option or binding object, so the first match in page order wins.
     */
    private static OptionsComponent find(List<OptionsComponent> components, Object optionOrKey) {
        for (OptionsComponent c : components) {
            if (c instanceof OptionsCategory) {
                OptionsComponent inner = find(((OptionsCategory) c).components, optionOrKey);
                if (inner != null) {
                    return inner;
                }
            } else if (optionOrKey.equals(c instanceof ShortcutComponent ? ((ShortcutComponent) c).translationKey : fieldOf(c))) {
                return c;
            }
        }
        return null;
    }

    private static Object fieldOf(OptionsComponent c) {
        try {
            // Reflection reads the public field by name: key binding rows expose binding and the
            // others option. A row with neither gives null, which no non-null target equals.
            return c.getClass().getField(c instanceof KeyBindingComponent ? "binding" : "option").get(c);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Test
    void pagesTogglesSlidersKeyCaptureSearchAndDone() throws Exception {
        Minecraft mc = TestClient.get();
        GameSettings s = mc.gameSettings;
        Screen before = mc.currentScreen;
        // The original value of each setting the test alters, put back in finally.
        boolean autoHit = s.autoHit.value, subtitles = s.subtitles.value;
        float fov = s.FoV.value;
        Difficulty difficulty = s.difficulty.value;
        PlacementMode placement = s.placementMode.value;
        String jump = s.keyJump.toOptionsString();
        try {
            OptionsScreen screen = open(mc, false);
            List<OptionsComponent> general = OptionsPages.GENERAL.getComponents();
            // Sliders are taken to fill the last 150 px of the row, and toggles are clicked near
            // the row's left edge.
            int x = left(screen), sliderX = x + rowWidth(screen) - 150;

            TestClient.click(x + 10, showRow(mc, screen, general, find(general, s.autoHit)) + 10, 0);
            mc.runTick();
            assertEquals(!autoHit, s.autoHit.value);

            // A float slider follows the cursor while held: halfway along its track is 0.5.
            int y = showRow(mc, screen, general, find(general, s.FoV)) + 10;
            TestClient.drag(sliderX + 20, y, sliderX + 4 + 71, y, 0);
            mc.runTick();
            assertEquals(0.5F, s.FoV.value, 0.01F);

            // The difficulty slider (IntegerSliderElement) steps from the first to the last state.
            y = showRow(mc, screen, general, find(general, s.difficulty)) + 10;
            // Dragging from 2 px in to 2 px short of the slider's end covers the whole range, so
            // the last state, HARD, is reached.
            TestClient.drag(sliderX + 2, y, sliderX + 148, y, 0);
            mc.runTick();
            assertEquals(Difficulty.HARD, s.difficulty.value);

            // The placement mode cycle steps to the next mode on a click.
            TestClient.click(x + 10, showRow(mc, screen, general, find(general, s.placementMode)) + 10, 0);
            mc.runTick();
            // Only a change is checked, so the test holds whichever mode comes next in the cycle.
            assertNotEquals(placement, s.placementMode.value);

            clickPage(mc, screen, OptionsPages.AUDIO);
            List<OptionsComponent> audio = OptionsPages.AUDIO.getComponents();
            TestClient.click(x + 10, showRow(mc, screen, audio, find(audio, s.subtitles)) + 10, 0);
            mc.runTick();
            assertEquals(!subtitles, s.subtitles.value);

            // Search finds the jump binding on the controls page; clicking it captures the next key.
            clickPage(mc, screen, OptionsPages.SEARCH);
            // Each lowercase letter maps to its GLFW key code by its offset from A, and is sent
            // with its character.
            for (char c : "jump".toCharArray()) {
                TestClient.key(GLFW.GLFW_KEY_A + (c - 'a'), c);
            }
            mc.runTick();
            SearchFieldComponent search = (SearchFieldComponent) OptionsPages.SEARCH.getComponents().get(0);
            // The result must be exactly one row, the same instance as the jump row on the
            // controls page.
            assertEquals(List.of(find(OptionsPages.CONTROLS.getComponents(), s.keyJump)), search.components);
            // The first result is taken to sit 20 px below the page top, with another 10 px to
            // reach its middle.
            TestClient.click(x + 10, 24 + 20 + 10, 0);
            mc.runTick();
            // The static pickingKeyBinding marks the binding waiting for a key, and it clears once
            // K is taken.
            assertSame(s.keyJump, OptionsScreen.pickingKeyBinding);
            TestClient.key(GLFW.GLFW_KEY_K, 'k');
            mc.runTick();
            assertNull(OptionsScreen.pickingKeyBinding);
            assertEquals("keyboard:" + Keyboard.KEY_K, s.keyJump.toOptionsString());
            // Four backspaces erase the four letters typed into the search field.
            for (int i = 0; i < 4; i++) {
                TestClient.key(GLFW.GLFW_KEY_BACKSPACE, (char) 0);
            }
            mc.runTick();

            // The Done button is centred 14 px above the bottom. Pressing it returns to the pause
            // screen and writes options.txt.
            TestClient.click(screen.width / 2, screen.height - 14, 0);
            mc.runTick();
            assertInstanceOf(PauseScreen.class, mc.currentScreen);
            assertEquals("", search.text);
            String saved = Files.readString(new File(mc.getMinecraftDir(), "options.txt").toPath());
            assertTrue(saved.contains("key_key.jump:keyboard:" + Keyboard.KEY_K));
        } finally {
            s.autoHit.value = autoHit;
            s.subtitles.value = subtitles;
            s.FoV.value = fov;
            s.difficulty.value = difficulty;
            s.placementMode.value = placement;
            // Restoring through fromOptionsString undoes the K binding before the options are
            // saved again.
            s.keyJump.fromOptionsString(jump);
            s.saveOptions();
            mc.displayScreen(before);
        }
    }

    /** The language option's side effect: a pack's language listed on the LANGUAGE page, picked by a click and saved. */
    @Test
    void languageListPicksAPacksLanguage() throws Exception {
        Minecraft mc = TestClient.get();
        Screen before = mc.currentScreen;
        GameSettings s = mc.gameSettings;
        String language = s.language.value;
        File pack = new File(mc.getMinecraftDir(), "texturepacks/language");
        try {
            // A pack with a single language file gives the language list an entry to pick.
            // refreshIfReady rescans the packs so the entry shows up.
            new File(pack, "lang").mkdirs();
            Files.writeString(new File(pack, "lang/xx_XX.lang").toPath(), "gui.options.button.done=Fertig\n");
            mc.texturePackList.refreshIfReady();
            OptionsScreen screen = open(mc, false);
            clickPage(mc, screen, OptionsPages.LANGUAGE);
            List<OptionsComponent> page = OptionsPages.LANGUAGE.getComponents();
            // The list is the first row inside the page's second entry, which is cast to a
            // category.
            OptionsComponent list = ((OptionsCategory) page.get(1)).components.get(0);
            // The 40 px height keeps the click made 30 px below the list's top inside the list.
            assertEquals(40, assertInstanceOf(LanguagePackListComponent.class, list).getHeight());
            // The old Done button is kept to show that the buttons are rebuilt after the language
            // changes.
            Object done = screen.buttons.get(0);

            TestClient.click(left(screen) + 10, showRow(mc, screen, page, list) + 30, 0);
            mc.runTick();
            assertEquals("xx_XX", s.language.value);
            assertEquals("xx_XX", I18n.getInstance().languageCode);
            assertNotSame(done, screen.buttons.get(0));
            TestClient.click(screen.width / 2, screen.height - 14, 0);
            mc.runTick();
            String saved = Files.readString(new File(mc.getMinecraftDir(), "options.txt").toPath());
            assertTrue(saved.contains("language:xx_XX"));
        } finally {
            s.language.value = language;
            // Reinitialising I18n undoes the switch to the temporary language, which the pack's
            // deletion alone would not.
            I18n.initialize(language);
            s.saveOptions();
            TestClient.deleteTree(pack);
            mc.texturePackList.refreshIfReady();
            mc.displayScreen(before);
        }
    }

    /** Opens the page, brings the shortcut into view and clicks it. */
    private static void runShortcut(Minecraft mc, OptionsPage page, String key) {
        // The debug page is reached only through the corner button. GENERAL is shown when the
        // screen opens, so every other page needs a sidebar click.
        OptionsScreen screen = open(mc, page == OptionsPages.DEBUG);
        if (page != OptionsPages.GENERAL && page != OptionsPages.DEBUG) {
            clickPage(mc, screen, page);
        }
        OptionsComponent shortcut = find(page.getComponents(), key);
        int y = showRow(mc, screen, page.getComponents(), shortcut) + 10;
        // Clicks the middle of the row's width, 10 px below its top.
        TestClient.click(left(screen) + rowWidth(screen) / 2, y, 0);
    }

    @Test
    void eachShortcutReachesItsTarget() throws Exception {
        Minecraft mc = TestClient.get();
        Screen before = mc.currentScreen;
        StatsCounter stats = mc.statsCounter;
        try {
            String g = "gui.options.page.general.button.", d = "gui.options.page.debug.button.";
            runShortcut(mc, OptionsPages.GENERAL, g + "edit_hud");
            mc.runTick();
            assertInstanceOf(OptionsScreen.class, assertInstanceOf(HudDesignerScreen.class, mc.currentScreen).getParentScreen());

            File screenshots = new File(mc.getMinecraftDir(), "screenshots");
            // Deleting the folder first proves that the shortcut creates it.
            TestClient.deleteTree(screenshots);
            runShortcut(mc, OptionsPages.GENERAL, g + "open_screenshots_folder");
            mc.runTick();
            assertTrue(screenshots.isDirectory());

            runShortcut(mc, OptionsPages.CONTROLS, "gui.options.page.controls.button.controller_setup");
            mc.runTick();
            assertInstanceOf(ControllerSetupScreen.class, mc.currentScreen);

            runShortcut(mc, OptionsPages.DEBUG, d + "open.sound_test");
            mc.runTick();
            assertInstanceOf(SoundTestScreen.class, mc.currentScreen);
            runShortcut(mc, OptionsPages.DEBUG, d + "open.texture_viewer");
            mc.runTick();
            assertInstanceOf(TextureViewerScreen.class, mc.currentScreen);
            runShortcut(mc, OptionsPages.DEBUG, d + "open.achievements");
            mc.runTick();
            assertSame(mc.statsCounter, assertInstanceOf(AchievementsScreen.class, mc.currentScreen).statsCounter);

            for (String tool : new String[] {"open.biome_finder", "open.datadumper"}) {
                // Clearing the accessor first proves that each tool shortcut sets it to this
                // client.
                Global.accessor = null;
                runShortcut(mc, OptionsPages.DEBUG, d + tool);
                mc.runTick();
                assertSame(mc, Global.accessor);
            }

            boolean[] wiped = {false};
            // The stub counter records the wipe instead of clearing real stats, and the original
            // counter is put back straight after.
            mc.statsCounter = new StatsCounter(mc.session, mc.getMinecraftDir()) {
                @Override
                public void wipe(String confirmation) {
                    wiped[0] = true;
                }
            };
            runShortcut(mc, OptionsPages.DEBUG, d + "wipestats");
            mc.runTick();
            assertTrue(wiped[0]);
            mc.statsCounter = stats;

            // A positive countdown makes the skip shortcut's reset to -1 visible.
            mc.sndManager.ticksBeforeMusic = 100;
            runShortcut(mc, OptionsPages.DEBUG, d + "music.skip");
            mc.runTick();
            assertEquals(-1, mc.sndManager.ticksBeforeMusic);

            for (String crash : new String[] {"crash.soft", "crash.hard"}) {
                runShortcut(mc, OptionsPages.DEBUG, d + crash);
                // Both crash shortcuts throw from the next tick. Leftover mouse events are drained
                // so the next click starts from an empty queue.
                assertThrows(RuntimeException.class, mc::runTick);
                while (Mouse.next()) {
                }
            }

            runShortcut(mc, OptionsPages.DEBUG, d + "open.model_viewer");
            mc.runTick();
            assertInstanceOf(ModelViewerScreen.class, mc.currentScreen);
            // The model viewer opens a world, which is closed before a singleplayer world is
            // started.
            assertNotNull(mc.theWorld);
            mc.changeWorld(null);

            // With a singleplayer world: cheats and every stat.
            mc.startWorld("shortcuts", "shortcuts", 1L);
            runShortcut(mc, OptionsPages.DEBUG, d + "cheat");
            mc.runTick();
            assertTrue(mc.theWorld.getLevelData().getCheatsEnabled());
            runShortcut(mc, OptionsPages.DEBUG, d + "unlockedall");
            mc.runTick();
            for (Stat stat : StatList.getAllStats()) {
                // Each stat must be above zero once unlockedall has run.
                assertTrue(mc.thePlayer.getStat(stat) > 0);
            }
        } finally {
            mc.statsCounter = stats;
            // Leaves no world loaded, since the model viewer or the started world may still be
            // open after a failure.
            if (mc.theWorld != null) {
                mc.changeWorld(null);
            }
            mc.displayScreen(before);
        }
    }
}
