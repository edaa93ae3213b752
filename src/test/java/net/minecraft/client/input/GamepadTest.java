/*
 * Drives the client's controller input by setting its stick and button states directly and running
 * game ticks. The test enters a creative world and checks that stick motion switches input to the
 * controller. It pauses with Start, steers the on-screen cursor onto a pause-menu button and
 * presses A. It then opens the creative inventory with Y and pages it with the right shoulder.
 * cleanUp releases the stick and A, ticks once so the release is seen, and resets the input type,
 * world and screen.
 */
package net.minecraft.client.input;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestClient;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.MissingMinecraftScreen;
import net.minecraft.client.gui.PauseScreen;
import net.minecraft.client.gui.container.InventoryScreenCreative;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.inventory.menu.CreativeInventoryMenu;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The pad that startGame took, played from its side, through the game's own ticks. */
class GamepadTest {
    private final Minecraft mc = TestClient.get();
    /**
     * This is the ControllerInput the client reads, so states set here reach the game on its next
     * tick.
     */
    private final ControllerInput pad = mc.controllerInput;

    GamepadTest() throws Exception {
    }

    @AfterEach
    void cleanUp() {
        pad.joyLeft.setPosition(0.0F, 0.0F);
        pad.buttonA.setPressed(false);
        mc.runTick();
        mc.setInputType(InputType.KEYBOARD);
        mc.changeWorld(null);
        mc.displayScreen(new MissingMinecraftScreen());
    }

    private void press(ControllerInput.Button button) {
        // Held for one tick and released on the next, giving the game a full press and release.
        button.setPressed(true);
        mc.runTick();
        button.setPressed(false);
        mc.runTick();
    }

    @Test
    void padPausesClicksAtItsCursorOpensTheInventoryAndPagesIt() {
        mc.startWorld("gamepad", "gamepad", 1L);
        mc.displayScreen(null);
        mc.thePlayer.setGamemode(Gamemode.creative);
        pad.joyLeft.setPosition(0.6F, 0.0F);
        mc.runTick();
        assertEquals(InputType.CONTROLLER, mc.inputType);

        press(pad.buttonStart);
        PauseScreen pause = assertInstanceOf(PauseScreen.class, mc.currentScreen);
        // The run loop moves the cursor each frame while a screen is open.
        double x = pad.cursorX;
        // moveCursor is called directly to stand in for a frame of the run loop.
        pad.moveCursor();
        assertTrue(pad.cursorX > x);
        // The button is found by id, so the cursor target follows that button wherever the menu
        // places it.
        ButtonElement back = pause.buttons.stream().filter(b -> b.id == 4).findFirst().orElseThrow();
        pad.joyLeft.setPosition(0.0F, -1.0F);
        // Stick up moves the cursor step by step until it first passes above the button's bottom
        // edge.
        while (pad.cursorY >= back.yPosition + back.height) {
            pad.moveCursor();
        }
        mc.runTick();
        pad.joyLeft.setPosition(0.0F, 0.0F);
        pad.buttonA.setPressed(true);
        mc.runTick();
        assertNull(mc.currentScreen);
        mc.runTick();
        // One tick later isPressed reads false, although A was not released here.
        assertFalse(pad.buttonA.isPressed());
        pad.buttonA.setPressed(false);

        CreativeInventoryMenu menu = (CreativeInventoryMenu) mc.thePlayer.inventorySlots;
        // A full page of books makes sure that a second page exists to turn to.
        for (int i = 0; i < CreativeInventoryMenu.PAGE_SIZE; ++i) {
            menu.creativeItems.add(new ItemStack(Items.BOOK));
        }
        menu.searchPage("");
        press(pad.buttonY);
        assertInstanceOf(InventoryScreenCreative.class, mc.currentScreen);
        press(pad.buttonRightShoulder);
        // Page indices start at 0, so 1 is the second page.
        assertEquals(1, menu.page);
    }
}
