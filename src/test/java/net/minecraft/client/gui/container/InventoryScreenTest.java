package net.minecraft.client.gui.container;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestClient;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.MissingMinecraftScreen;
import net.minecraft.client.gui.TooltipElement;
import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.inventory.PlayerInventory;
import net.minecraft.core.player.inventory.menu.CreativeInventoryMenu;
import net.minecraft.core.util.helper.DamageType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

class InventoryScreenTest {
    private Minecraft mc;

    private static ItemStack stack(Item item, int count) {
        ItemStack stack = new ItemStack(item);
        stack.stackSize = count;
        return stack;
    }

    private static int count(ItemStack stack) {
        return stack == null ? 0 : stack.stackSize;
    }

    // A world with the player in the given gamemode, holding the stack in the given main slot.
    private void open(Gamemode gamemode, int slot, ItemStack stack) throws Exception {
        mc = TestClient.get();
        mc.startWorld("inventory-test", "inventory-test", 1L);
        mc.displayScreen(null);
        mc.thePlayer.setGamemode(gamemode);
        mc.thePlayer.inventory.mainInventory[slot] = stack;
    }

    private AbstractContainerScreen pressE() {
        TestClient.key(GLFW.GLFW_KEY_E, 'e');
        mc.runTick();
        mc.worldRenderer.updateCameraAndRender(0.0F);
        return (AbstractContainerScreen) mc.currentScreen;
    }

    private static int slotX(AbstractContainerScreen screen, int index) {
        return (screen.width - screen.xSize) / 2 + screen.inventorySlots.getSlot(index).x + 8;
    }

    private static int slotY(AbstractContainerScreen screen, int index) {
        return (screen.height - screen.ySize) / 2 + screen.inventorySlots.getSlot(index).y + 8;
    }

    private static void clickSlot(AbstractContainerScreen screen, int index, int button) {
        TestClient.click(slotX(screen, index), slotY(screen, index), button);
    }

    private static void clickButton(ButtonElement button) {
        TestClient.click(button.xPosition + 1, button.yPosition + 1, 0);
    }

    // Presses on the first slot, draws a frame over each slot as the cursor moves, and releases
    // on the last.
    private void drag(AbstractContainerScreen screen, int button, int... slots) {
        TestClient.pointer(slotX(screen, slots[0]), slotY(screen, slots[0]), button, true);
        mc.runTick();
        for (int index : slots) {
            TestClient.pointer(slotX(screen, index), slotY(screen, index), -1, false);
            mc.worldRenderer.updateCameraAndRender(0.0F);
        }
        TestClient.pointer(slotX(screen, slots[slots.length - 1]), slotY(screen, slots[slots.length - 1]), button, false);
        mc.runTick();
    }

    @AfterEach
    void leave() {
        TestClient.hold(GLFW.GLFW_KEY_LEFT_CONTROL, false);
        TestClient.hold(GLFW.GLFW_KEY_LEFT_SHIFT, false);
        while (Mouse.next()) ;
        while (Keyboard.next()) ;
        mc.changeWorld(null);
        mc.displayScreen(new MissingMinecraftScreen());
    }

    @Test
    void survivalInventoryMovesStacksAndTogglesButtons() throws Exception {
        open(Gamemode.survival, 0, stack(Items.TOOL_COMPASS, 1));
        PlayerInventory inv = mc.thePlayer.inventory;
        inv.armorInventory[3] = stack(Items.BOAT, 1);
        // A block stack, so that the drag preview draws it through its block model.
        inv.mainInventory[9] = new ItemStack(Blocks.GLASS);
        inv.mainInventory[9].stackSize = 10;
        InventoryScreen screen = (InventoryScreen) pressE();

        // The armour button and the compass's first overlay button toggle their options.
        boolean armour = mc.gameSettings.armorProtectionOverlay.value;
        boolean coords = mc.gameSettings.overlayShowCoords.value;
        clickButton(screen.buttons.get(0));
        clickButton((ButtonElement) screen.overlayButtonsLayout.elements.get(0));
        mc.runTick();
        assertEquals(!armour, mc.gameSettings.armorProtectionOverlay.value);
        assertEquals(!coords, mc.gameSettings.overlayShowCoords.value);
        mc.worldRenderer.updateCameraAndRender(0.0F);
        clickButton(screen.buttons.get(0));
        clickButton((ButtonElement) screen.overlayButtonsLayout.elements.get(0));
        mc.runTick();
        assertEquals(armour, mc.gameSettings.armorProtectionOverlay.value);
        assertEquals(coords, mc.gameSettings.overlayShowCoords.value);

        // Menu slots 9 on are main inventory slots 9 on. A click picks up, a second puts down.
        clickSlot(screen, 9, 0);
        clickSlot(screen, 10, 0);
        mc.runTick();
        assertNull(inv.mainInventory[9]);
        assertEquals(10, count(inv.mainInventory[10]));
        assertNull(inv.getHeldItemStack());

        // A left drag splits 10 over three slots, 3 each, and keeps 1; its last frame drew the six
        // faces of the glass in each of the three slots.
        clickSlot(screen, 10, 0);
        mc.runTick();
        drag(screen, 0, 11, 12, 13);
        assertEquals(18, BlockModel.renderBlocks.faces.size());
        assertEquals(3, count(inv.mainInventory[11]));
        assertEquals(3, count(inv.mainInventory[12]));
        assertEquals(3, count(inv.mainInventory[13]));
        assertEquals(1, count(inv.getHeldItemStack()));

        // Left clicks merge the rest into slot 11 and then slot 12's stack, 7 in all.
        clickSlot(screen, 11, 0);
        clickSlot(screen, 12, 0);
        clickSlot(screen, 11, 0);
        mc.runTick();
        assertEquals(7, count(inv.mainInventory[11]));
        assertNull(inv.mainInventory[12]);

        // A right drag of those 7 places one in each slot.
        clickSlot(screen, 11, 0);
        mc.runTick();
        drag(screen, 1, 20, 21, 22);
        assertEquals(1, count(inv.mainInventory[20]));
        assertEquals(1, count(inv.mainInventory[21]));
        assertEquals(1, count(inv.mainInventory[22]));
        assertEquals(4, count(inv.getHeldItemStack()));
        clickSlot(screen, 14, 0);

        // A double click gathers all ten back onto the cursor, and nothing else.
        clickSlot(screen, 13, 0);
        clickSlot(screen, 13, 0);
        mc.runTick();
        assertEquals(10, count(inv.getHeldItemStack()));
        for (int i = 9; i < 36; ++i) {
            assertNull(inv.mainInventory[i]);
        }
        assertEquals(1, count(inv.mainInventory[0]));

        // With the overlay on, a frame with the mouse over the third row of the protection box
        // gives that damage type's tooltip: 50 / 100 with two of the four armour pieces, 100 / 100
        // with all four.
        StringBuilder tooltip = new StringBuilder();
        screen.tooltipElement = new TooltipElement(mc) {
            @Override
            public void render(String text, int mouseX, int mouseY, int offsetX, int offsetY) {
                tooltip.append(text);
            }
        };
        mc.gameSettings.armorProtectionOverlay.value = true;
        int rowX = screen.width / 2 - screen.armourValuesFloat + 16;
        int rowY = screen.height / 2 - 79 + 2 * 10 + 7;
        String third = DamageType.values()[2].getLanguageKey() + ":\n";
        inv.armorInventory[2] = stack(Items.BOAT, 1);
        TestClient.pointer(rowX, rowY, -1, false);
        mc.worldRenderer.updateCameraAndRender(0.0F);
        assertEquals(third + "50 / 100", tooltip.toString());
        tooltip.setLength(0);
        inv.armorInventory[0] = stack(Items.BOAT, 1);
        inv.armorInventory[1] = stack(Items.BOAT, 1);
        mc.worldRenderer.updateCameraAndRender(0.0F);
        assertEquals(third + "100 / 100", tooltip.toString());
    }

    @Test
    void creativeInventorySearchesPagesAndClears() throws Exception {
        open(Gamemode.creative, 8, stack(Items.BOOK, 5));
        PlayerInventory inv = mc.thePlayer.inventory;
        inv.armorInventory[0] = stack(Items.BOOK, 1);
        CreativeInventoryMenu menu = (CreativeInventoryMenu) mc.thePlayer.inventorySlots;
        // 12 more pages of books after the 8 items.
        for (int i = 0; i < 12 * CreativeInventoryMenu.PAGE_SIZE; ++i) {
            menu.creativeItems.add(stack(Items.BOOK, 1));
        }
        menu.searchPage("");
        InventoryScreenCreative screen = (InventoryScreenCreative) pressE();
        assertEquals("1/13", screen.pageString);

        // The wheel down and the arrows step one page; Ctrl steps 10.
        TestClient.scroll(screen.width / 2, screen.height / 2, -1);
        mc.worldRenderer.updateCameraAndRender(0.0F);
        assertEquals(1, menu.page);
        clickButton(screen.nextPageButton);
        mc.runTick();
        assertEquals(2, menu.page);
        clickButton(screen.lastPageButton);
        mc.runTick();
        assertEquals(1, menu.page);
        TestClient.hold(GLFW.GLFW_KEY_LEFT_CONTROL, true);
        clickButton(screen.nextPageButton);
        mc.runTick();
        TestClient.hold(GLFW.GLFW_KEY_LEFT_CONTROL, false);
        assertEquals(11, menu.page);
        assertEquals("12/13", screen.pageString);

        // T focuses the search field; typing narrows the list to the clock.
        TestClient.key(GLFW.GLFW_KEY_T, 't');
        for (char c : "clock".toCharArray()) {
            TestClient.key(GLFW.GLFW_KEY_A + (c - 'a'), c);
        }
        mc.runTick();
        assertEquals("1/1", screen.pageString);
        assertEquals(Items.TOOL_CLOCK.id, menu.pageSlots.getItem(0).itemID);
        assertNull(menu.pageSlots.getItem(1));

        // X clears the search.
        clickButton(screen.clearSearchButton);
        mc.runTick();
        assertEquals("", screen.searchField.getText());
        assertEquals("1/13", screen.pageString);
        // A null text is stored as empty, and the field still draws.
        screen.searchField.setText(null);
        screen.searchField.drawTextBox();
        assertEquals("", screen.searchField.getText());

        // Shift+X empties every slot of the player, and leaves the creative list.
        menu.craftSlots.setItem(3, stack(Items.BOOK, 1));
        TestClient.hold(GLFW.GLFW_KEY_LEFT_SHIFT, true);
        clickButton(screen.clearSearchButton);
        mc.runTick();
        TestClient.hold(GLFW.GLFW_KEY_LEFT_SHIFT, false);
        for (int i = 0; i < 45; ++i) {
            assertNull(menu.getSlot(i).getItem(), "slot " + i);
        }
        assertNotNull(menu.pageSlots.getItem(0));
    }
}
