/*
 * Walks the shared client through menus and worlds by clicking buttons by id and pressing GLFW
 * keys, running a tick after each so the game acts. It covers main-menu buttons, creating a world
 * through the world screens, in-game keys, the pause menu, death and respawn, crash handling, the
 * credits, and loading old or unknown save versions. Worlds are mostly started directly with seed
 * 1 under a folder name per test. The frame helper wraps runTick in catch branches for
 * out-of-memory and for any other throwable. cleanUp leaves any world, opens a neutral screen,
 * resets the crash and running flags and drains queued input, since every test shares one client.
 */
package net.minecraft.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import com.mojang.nbt.CompoundTag;

import net.minecraft.client.entity.player.LocalPlayer;
import net.minecraft.client.gui.BlankScreen;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.CreditsScreen;
import net.minecraft.client.gui.GameOverScreen;
import net.minecraft.client.gui.MainMenuScreen;
import net.minecraft.client.gui.MissingMinecraftScreen;
import net.minecraft.client.gui.OutOfMemoryScreen;
import net.minecraft.client.gui.PauseScreen;
import net.minecraft.client.gui.PhotoModeScreen;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.SelectWorldScreen;
import net.minecraft.client.gui.StatsScreen;
import net.minecraft.client.gui.achievements.AchievementsScreen;
import net.minecraft.client.gui.chat.ChatScreen;
import net.minecraft.client.gui.container.InventoryScreen;
import net.minecraft.client.gui.options.OptionsScreen;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.gui.popup.PopupScreen;
import net.minecraft.core.UnexpectedThrowable;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.world.save.LevelStorage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** Main menu, worlds, in-game keys, pause menu, death, crashes, credits and old saves. */
class WorldJobsTest {
    /**
     * Each instance gets the same client, so any state a test changes must be reset in cleanUp.
     */
    private final Minecraft mc = TestClient.get();

    WorldJobsTest() throws Exception {
    }

    @AfterEach
    void cleanUp() {
        mc.changeWorld(null);
        mc.displayScreen(new MissingMinecraftScreen());
        // The crash test can leave hasCrashed set, so it is cleared here.
        mc.hasCrashed = false;
        mc.running = true;
        while (Mouse.next()) ;
        while (Keyboard.next()) ;
    }

    /**
     * Finds the open screen's button by id, throwing if there is none. It clicks 2 GUI units
     * inside the button's top-left corner, then ticks so the click is handled.
     */
    private void click(int id) {
        ButtonElement button = mc.currentScreen.buttons.stream().filter(b -> b.id == id).findFirst().orElseThrow();
        TestClient.click(button.xPosition + 2, button.yPosition + 2, 0);
        mc.runTick();
    }

    private void key(int glfwKey) {
        TestClient.key(glfwKey, (char) 0);
        mc.runTick();
    }

    private void inWorld(String dir) {
        mc.startWorld(dir, dir, 1L);
        mc.displayScreen(null);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    @Test
    void mainMenuButtonsOpenTheirScreens() {
        mc.displayScreen(new MainMenuScreen());
        // Opening the main menu turns on its background, and the menu is rendered once before the
        // clicks.
        assertTrue(mc.mainMenuBackground.isEnabled());
        mc.currentScreen.render(0, 0, 0.0F);
        // Button 1 opens world selection, 0 opens options, 3 opens the credits and 4 stops the
        // game. A fresh menu is shown before each click.
        click(1);
        assertInstanceOf(SelectWorldScreen.class, mc.currentScreen);
        mc.displayScreen(new MainMenuScreen());
        click(0);
        assertInstanceOf(OptionsScreen.class, mc.currentScreen);
        mc.displayScreen(new MainMenuScreen());
        click(3);
        assertInstanceOf(CreditsScreen.class, mc.currentScreen);
        mc.displayScreen(new MainMenuScreen());
        click(4);
        assertFalse(mc.running);
    }

    @Test
    void worldScreensStartAWorldAndSaveAndQuitLeavesIt() {
        mc.displayScreen(new MainMenuScreen());
        // Buttons 1, 3 and then 0 click through the menu and the following world screens until a
        // world starts, stored in saves/New World.
        click(1);
        click(3);
        click(0);
        assertNotNull(mc.theWorld);
        assertTrue(mc.theWorld.loadedEntityList.contains(mc.thePlayer));
        assertTrue(new File(mc.getMinecraftDir(), "saves/New World").isDirectory());
        assertNull(mc.currentScreen);
        // Escape in game opens the pause menu. Its button 1 leaves the world, clears the player
        // and returns to the main menu.
        key(GLFW.GLFW_KEY_ESCAPE);
        assertInstanceOf(PauseScreen.class, mc.currentScreen);
        click(1);
        assertInstanceOf(MainMenuScreen.class, mc.currentScreen);
        assertNull(mc.theWorld);
        assertNull(mc.thePlayer);
    }

    @Test
    void keysOpenScreensAndChangeTheGame() {
        inWorld("keys");
        key(GLFW.GLFW_KEY_E);
        assertInstanceOf(InventoryScreen.class, mc.currentScreen);
        mc.displayScreen(null);
        key(GLFW.GLFW_KEY_T);
        assertInstanceOf(ChatScreen.class, mc.currentScreen);
        mc.displayScreen(null);

        LocalPlayer player = mc.thePlayer;
        key(GLFW.GLFW_KEY_3);
        // Key 3 selects hotbar slot index 2.
        assertEquals(2, player.inventory.currentItem);
        key(GLFW.GLFW_KEY_TAB);
        // Tab moves the hotbar offset to 9, so the selected slot becomes inventory index 9 + 2 =
        // 11.
        assertEquals(9, player.inventory.hotbarOffset);
        assertEquals(11, player.inventory.currentItem);
        ItemStack stack = new ItemStack(Items.BOOK);
        stack.stackSize = 3;
        // Puts a stack of 3 books in the selected slot, index 11.
        player.inventory.mainInventory[11] = stack;
        key(GLFW.GLFW_KEY_Q);
        // Q alone drops one item, 3 to 2. With Ctrl held, Q drops the rest of the stack, leaving
        // the slot null.
        assertEquals(2, stack.stackSize);
        TestClient.hold(GLFW.GLFW_KEY_LEFT_CONTROL, true);
        key(GLFW.GLFW_KEY_Q);
        TestClient.hold(GLFW.GLFW_KEY_LEFT_CONTROL, false);
        assertNull(player.inventory.mainInventory[11]);

        player.setGamemode(Gamemode.creative);
        // In creative mode, a Ctrl press followed by two ticks leaves the player with noPhysics
        // on.
        key(GLFW.GLFW_KEY_LEFT_CONTROL);
        mc.runTick();
        assertTrue(player.noPhysics);

        Integer immersive = mc.gameSettings.immersiveMode.value;
        // F1 changes immersive mode, and the saved value is put back afterwards.
        key(GLFW.GLFW_KEY_F1);
        assertNotEquals(immersive, mc.gameSettings.immersiveMode.value);
        mc.gameSettings.immersiveMode.value = immersive;

        // F3 held with G toggles chunk borders and not gamma, and its release then leaves the
        // debug screen alone; F3 alone toggles the debug screen on release.
        Boolean borders = mc.gameSettings.showChunkBorders.value;
        Float gamma = mc.gameSettings.gamma.value;
        mc.ingameHud.clearChatMessages();
        TestClient.hold(GLFW.GLFW_KEY_F3, true);
        TestClient.key(GLFW.GLFW_KEY_G, (char) 0);
        // Q is pressed under F3 as well. The chat was cleared above and must hold a message
        // afterwards.
        TestClient.key(GLFW.GLFW_KEY_Q, (char) 0);
        mc.runTick();
        TestClient.hold(GLFW.GLFW_KEY_F3, false);
        mc.runTick();
        assertNotEquals(borders, mc.gameSettings.showChunkBorders.value);
        assertEquals(gamma, mc.gameSettings.gamma.value);
        assertFalse(mc.gameSettings.showDebugScreen.value);
        assertFalse(mc.ingameHud.chatMessages.isEmpty());
        mc.gameSettings.showChunkBorders.value = borders;
        // F3 pressed and released alone turns the debug screen on, and it is switched back off by
        // hand.
        key(GLFW.GLFW_KEY_F3);
        assertTrue(mc.gameSettings.showDebugScreen.value);
        mc.gameSettings.showDebugScreen.value = false;

        // Escape opens the pause menu here too.
        key(GLFW.GLFW_KEY_ESCAPE);
        assertInstanceOf(PauseScreen.class, mc.currentScreen);
    }

    @Test
    void pauseScreenButtons() throws Exception {
        inWorld("pause");
        // Pause-menu button ids are paired by index with the screen each opens. The first two both
        // open options, on the general page and the debug page respectively.
        int[] ids = {0, 9, 7, 5, 6};
        Class<?>[] opens = {OptionsScreen.class, OptionsScreen.class, PhotoModeScreen.class, AchievementsScreen.class, StatsScreen.class};
        for (int i = 0; i < ids.length; i++) {
            mc.displayInGameMenu();
            click(ids[i]);
            assertInstanceOf(opens[i], mc.currentScreen);
            if (i < 2) {
                Object page = field(mc.currentScreen, OptionsScreen.class, "selectedPage");
                assertSame(i == 0 ? OptionsPages.GENERAL : OptionsPages.DEBUG, page);
            }
            mc.displayScreen(null);
        }
        // Button 4 closes the pause menu and leaves the world loaded.
        mc.displayInGameMenu();
        click(4);
        assertNull(mc.currentScreen);
        assertNotNull(mc.theWorld);
    }

    @Test
    void deathRespawnAndTitle() {
        inWorld("death");
        LocalPlayer dead = mc.thePlayer;
        // With health at 0, the next tick opens the game-over screen.
        dead.health = 0;
        mc.runTick();
        assertInstanceOf(GameOverScreen.class, mc.currentScreen);
        // Button 1 respawns: a new player object with health above 0 replaces the dead one in the
        // world's entity list.
        click(1);
        assertNull(mc.currentScreen);
        assertNotSame(dead, mc.thePlayer);
        assertTrue(mc.thePlayer.getHealth() > 0);
        assertTrue(mc.theWorld.loadedEntityList.contains(mc.thePlayer));
        assertFalse(mc.theWorld.loadedEntityList.contains(dead));

        mc.thePlayer.health = 0;
        mc.runTick();
        // Button 2 of the game-over screen leaves the world for the main menu.
        click(2);
        assertInstanceOf(MainMenuScreen.class, mc.currentScreen);
        assertNull(mc.theWorld);
    }

    /** One frame of the run loop's tick, with its handlers for what the tick throws. */
    private void frame() {
        try {
            mc.runTick();
        } catch (OutOfMemoryError e) {
            mc.freeUpMemory();
            mc.displayScreen(new OutOfMemoryScreen());
        } catch (Throwable t) {
            mc.freeUpMemory();
            mc.onMinecraftCrash(new UnexpectedThrowable("Unexpected error", t));
        }
    }

    private void throwInTick(Throwable thrown) {
        // The entity's tick rethrows a RuntimeException as is and casts anything else to Error.
        // Only those two kinds of throwable may therefore be passed.
        mc.theWorld.entityJoinedWorld(new Entity(mc.theWorld) {
            @Override
            public void tick() {
                if (thrown instanceof RuntimeException e) throw e;
                throw (Error) thrown;
            }
        });
        frame();
    }

    private void clickPopupButton(int status) throws Exception {
        // Renders the popup once, finds a component whose class is named ButtonGroupComponent,
        // clicks its button with the given id and ticks. The test fails if no such button exists.
        mc.currentScreen.render(0, 0, 0.0F);
        List<?> components = field(mc.currentScreen, PopupScreen.class, "components");
        for (Object component : components) {
            if (component.getClass().getSimpleName().equals("ButtonGroupComponent")) {
                for (ButtonElement b : (ButtonElement[]) field(component, component.getClass(), "buttons")) {
                    if (b.id == status) {
                        TestClient.click(b.xPosition + 2, b.yPosition + 2, 0);
                        mc.runTick();
                        return;
                    }
                }
            }
        }
        fail("no button with status " + status);
    }

    @Test
    void crashesShowPopupsAndCopyAndQuitEndsTheGame() throws Exception {
        inWorld("crash");
        // A runtime exception in an entity tick brings up the crash popup, unloads the world and
        // sets hasCrashed.
        throwInTick(new RuntimeException("tick failed"));
        assertInstanceOf(PopupScreen.class, mc.currentScreen);
        assertNull(mc.theWorld);
        assertTrue(mc.hasCrashed);
        // Popup status 0 returns to the main menu and clears hasCrashed.
        clickPopupButton(0);
        assertInstanceOf(MainMenuScreen.class, mc.currentScreen);
        assertFalse(mc.hasCrashed);

        inWorld("crash");
        throwInTick(new AssertionError("fatal"));
        assertInstanceOf(PopupScreen.class, mc.currentScreen);
        // Status 2 shows a blank screen and stops the game. Afterwards running and hasCrashed are
        // reset by hand so a world can start again.
        clickPopupButton(2);
        assertInstanceOf(BlankScreen.class, mc.currentScreen);
        assertFalse(mc.running);

        mc.running = true;
        mc.hasCrashed = false;
        inWorld("crash");
        // Out of memory takes the other catch branch, shows its own screen and also leaves no
        // world loaded.
        throwInTick(new OutOfMemoryError());
        assertInstanceOf(OutOfMemoryScreen.class, mc.currentScreen);
        assertNull(mc.theWorld);
    }

    @Test
    void creditsShowScrollAndReturn() throws Exception {
        List<String> shipped;
        // The credits file on the classpath, read as UTF-8 with each line trimmed, must equal the
        // screen's lines.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/credits.txt"), StandardCharsets.UTF_8))) {
            shipped = reader.lines().map(String::trim).collect(Collectors.toList());
        }
        mc.displayScreen(new MainMenuScreen());
        click(3);
        Screen credits = mc.currentScreen;
        assertEquals(shipped, field(credits, CreditsScreen.class, "lines"));
        // On a short window the page overflows, and the wheel scrolls it to its end.
        credits.init(mc, credits.width, 120);
        // Scrolling by -100 notches scrolls down far past the end, so the scroll must stop at its
        // maximum.
        TestClient.scroll(10, 10, -100);
        credits.render(0, 0, 0.0F);
        // The maximum is 100 plus 12 per line, minus 120 - 28 - 24 = 68. For example, 50 lines
        // give 100 + 600 - 68 = 632.
        float end = 100 + shipped.size() * 12 - (120 - 28 - 24);
        assertEquals(end, (float) field(credits, CreditsScreen.class, "scrollAmount"));
        // resize lays the screen out again at the window's size before button 0 returns to the
        // main menu.
        mc.resize();
        click(0);
        assertInstanceOf(MainMenuScreen.class, mc.currentScreen);
    }

    @Test
    void oldSavesAreConvertedAndNewWorldsToldFromExistingOnes() {
        File saves = new File(mc.getMinecraftDir(), "saves");
        CompoundTag levelData = new CompoundTag();
        // Raw level data with only version 19133 is written, and loading it must convert it to
        // save version 19134.
        levelData.putInt("version", 19133);
        new LevelStorage(new File(saves, "oldformat")).saveLevelDataRaw(levelData);
        mc.startWorld("oldformat", "oldformat", 1L);
        assertNotNull(mc.theWorld);
        assertEquals(19134, mc.theWorld.getLevelData().getSaveVersion());
        // No format or converter knows version 5: no world is loaded.
        levelData.putInt("version", 5);
        new LevelStorage(new File(saves, "unknownformat")).saveLevelDataRaw(levelData);
        mc.startWorld("unknownformat", "unknownformat", 1L);
        assertNull(mc.theWorld);
        // The first start of newworld creates it and shows the generating title. The second start
        // finds it and shows the loading title.
        mc.startWorld("newworld", "newworld", 1L);
        assertEquals("gui.loading.label.generating", mc.loadingScreen.title);
        mc.startWorld("newworld", "newworld", 1L);
        assertEquals("gui.loading.label.loading", mc.loadingScreen.title);
    }
}
