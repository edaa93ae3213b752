/*
 * Handles mouse input on a container screen so that pressing with a held stack and sweeping over
 * slots spreads it across them. A press with an empty hand, or with shift, control, alt or space
 * down, clicks the container at once. A press while holding a stack starts a drag; drawScreen adds
 * the hovered slot each frame and builds a preview stack; the release then sends one spread
 * action, a pick-up-similar action after a double click, or a plain click. draggingButton,
 * draggedSlots and the two release-cancel fields carry state from press through frames to release,
 * so slots are only collected while drawScreen runs.
 */
package net.minecraft.client.util.helper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ItemElement;
import net.minecraft.client.gui.container.AbstractContainerScreen;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.slot.Slot;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class ItemDragHandler extends Gui {
    public final Minecraft mc;
    public final AbstractContainerScreen container;
    public final ItemElement itemElement;
    private int renderOffsetX;
    private int renderOffsetY;
    /**
     * Buttons pressed with a modifier; their next release is swallowed in mouseEvent.
     */
    private Set<Integer> cancelRelease = new HashSet<>();
    /**
     * A single button whose next release mouseReleased ignores, or -1 for none; it is cleared on
     * the first release of any button.
     */
    private int cancelButtonRelease = -1;
    /**
     * -1 means no drag is in progress; isDragging tests exactly this.
     */
    private int draggingButton = -1;
    private ItemStack draggingItemStack = null;
    private final List<Slot> draggedSlots = new ArrayList<>();
    /**
     * Preview of the held stack during a multi-slot drag, returned by getHeldItemRenderOverride.
     */
    private ItemStack renderItemStack;
    private int renderItemStackCount;
    private Slot lastClickSlot = null;
    private long lastClickTime = 0L;
    /**
     * Whether the hand was empty at the last left press, needed so only a pick-up followed by a
     * quick second click counts as a double click.
     */
    private boolean lastClickHoldingItem = false;
    private boolean doubleClick = false;


    public ItemDragHandler(Minecraft minecraft, AbstractContainerScreen screen, ItemElement itemElement) {
        this.mc = minecraft;
        this.container = screen;
        this.itemElement = itemElement;
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.renderOffsetX = 0;
        this.renderOffsetY = 0;
        if (this.isDragging()) {
            Slot slot = getSlotAt(mouseX, mouseY);
            this.onDragOverSlot(slot);
            // A preview is built only for two or more slots, because a single slot is handled as a
            // plain click on release.
            if (this.draggedSlots.size() > 1) {
                this.renderItemStack = this.draggingItemStack.copy();
                this.renderItemStack.stackSize = 1;
                boolean isCreativeDragging = this.draggingButton == 2 && !this.mc.thePlayer.getGamemode().consumeBlocks();
                if (isCreativeDragging) {
                    this.renderItemStackCount = draggingItemStack.getMaxStackSize();
                } else if (this.draggingButton == 1) {
                    this.renderItemStackCount = 1;
                } else {
                    this.renderItemStackCount = this.draggingItemStack.stackSize / this.draggedSlots.size();
                }

                for(int i = 0; i < this.draggedSlots.size(); ++i) {
                    drawSlotOverlayWhileDragging(this.draggedSlots.get(i));
                }

                if (isCreativeDragging) {
                    // A creative drag fills each slot with a full stack yet leaves the cursor
                    // count at 1.
                    this.renderItemStack.stackSize = 1;
                } else {
                    this.renderItemStack.stackSize = this.draggingItemStack.stackSize - this.draggedSlots.size() * this.renderItemStackCount;
                }
            }
        }
    }

    private void onDragOverSlot(Slot slot) {
        if (slot == null) {
            return;
        }
        boolean isCreativeDragging = this.draggingButton == 2 && !this.mc.thePlayer.getGamemode().consumeBlocks();
        // Each slot must get at least one item, so no more slots are taken than the stack holds,
        // except in a creative drag.
        if (this.draggedSlots.size() >= this.draggingItemStack.stackSize && !isCreativeDragging) {
            return;
        }
        // A slot is taken only if it accepts the item, allows dragging, is empty or stackable, and
        // was not already taken, so sweeping back over a slot adds nothing.
        if (slot.mayPlace(this.draggingItemStack) && slot.enableDragAndPickup() && (slot.getItem() == null || slot.getItem().canStackWith(this.draggingItemStack)) && !draggedSlots.contains(slot)) {
            this.draggedSlots.add(slot);
        }
    }

    private void drawSlotOverlayWhileDragging(Slot slot) {
        if (slot == null) {
            throw new NullPointerException("Slot is null");
        }
        if (this.draggingItemStack == null) {
            throw new NullPointerException("Stack is null!");
        }

        ItemStack stack = slot.getItem();
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        drawRectWidthHeight(renderOffsetX + slot.x, renderOffsetY + slot.y, 16, 16, -2130706433);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        renderItemStack.stackSize = renderItemStackCount;
        if (stack != null) {
            // The preview adds what is already in the slot, capped at the max stack size: 3
            // dropped on 62 of 64 shows 64.
            renderItemStack.stackSize = Math.min(renderItemStack.getMaxStackSize(), renderItemStack.stackSize + stack.stackSize);
        }
        this.itemElement.render(renderItemStack, slot.x, slot.y);
    }

    public void mouseEvent(int x, int y, int button, boolean pressed) {
        boolean shift = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
        boolean control = Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
        boolean alt = Keyboard.isKeyDown(Keyboard.KEY_LMENU) || Keyboard.isKeyDown(Keyboard.KEY_RMENU);
        boolean space = Keyboard.isKeyDown(Keyboard.KEY_SPACE);
        boolean mod = shift || control || alt || space;

        Slot slot = this.getSlotAt(x, y);
        if (pressed) {
            // Modifier clicks skip the drag logic and record the button so its release is not
            // handled again.
            if (mod) {
                this.cancelRelease.add(button);
                this.container.clickInventory(x, y, button);
            } else {
                this.mousePressed(x, y, slot, button);
            }
        } else {
            if (this.cancelRelease.contains(button)) {
                this.cancelRelease.remove(button);
                return;
            }
            this.mouseReleased(x, y, slot, button);
        }
    }

    /**
     * Sends the action and its arguments for this screen's container through the player
     * controller.
     */
    public void click(InventoryAction action, int[] args) {
        mc.playerController.handleInventoryMouseClick(container.inventorySlots.containerId, action, args, mc.thePlayer);
    }

    private void mousePressed(int x, int y, Slot slot, int button) {
        ItemStack stack = this.getGrabbedItem();
        if (button == 0) {
            long now = System.currentTimeMillis();
            long sinceLast = now - this.lastClickTime;
            // A double click needs the same slot within 250 ms, a held stack now and an empty hand
            // on the previous press, which is the case when the first click picked the stack up.
            if (this.lastClickSlot != null && this.lastClickSlot == slot && sinceLast < 250L && stack != null && !this.lastClickHoldingItem) {
                this.doubleClick = true;
            } else {
                this.doubleClick = false;
            }
            this.lastClickSlot = slot;
            this.lastClickTime = now;
            this.lastClickHoldingItem = stack != null;
        }
        if (stack == null) {
            this.container.clickInventory(x, y, button);
            // The click picks the stack up; marking the button stops its release from clicking
            // again and putting it back down.
            this.cancelButtonRelease = button;
        } else {
            // A second button pressed mid-drag does not restart the drag or clear the collected
            // slots.
            if (!this.isDragging()) {
                this.draggingButton = button;
                this.draggingItemStack = stack;
                this.draggedSlots.clear();
            }
        }
    }

    private void mouseReleased(int x, int y, Slot slot, int button) {
        ItemStack stack = this.getGrabbedItem();
        // Releases with an empty hand do nothing.
        if (stack == null) {
            return;
        }

        if (this.cancelButtonRelease != -1) {
            int cancelButton = this.cancelButtonRelease;
            this.cancelButtonRelease = -1;
            if (cancelButton == button) {
                return;
            }
        }

        boolean doClick = true;
        // A double click gathers matching items instead of clicking and ends any drag, so no
        // spread follows.
        if (button == 0 && this.doubleClick && slot != null && slot.enableDragAndPickup()) {
            doClick = false;
            this.pickupSimilarItems(slot);
            this.doubleClick = false;
            this.stopDragging();
        }

        if (this.isDragging()) {
            if (button == this.draggingButton) {
                if (this.draggedSlots.size() > 0) {
                    this.spreadItemsAcrossDraggedSlots(x, y, button);
                    doClick = false;
                }
            } else {
                // Releasing a different button cancels the drag, and the drag button's later
                // release is ignored.
                this.cancelButtonRelease = this.draggingButton;
                doClick = false;
            }
            this.stopDragging();
        }

        if (doClick) {
            this.container.clickInventory(x, y, button);
        }
    }

    private void stopDragging() {
        this.draggingButton = -1;
        this.draggingItemStack = null;
        this.draggedSlots.clear();
    }

    /**
     * No slots does nothing and one slot becomes a plain click at the cursor; otherwise the right
     * button spreads one each, any other button splits the stack, and the middle button without
     * block consumption sends a creative drag. Slot indexes are sent in the order they were swept.
     */
    private void spreadItemsAcrossDraggedSlots(int x, int y, int mode) {
        if (this.draggedSlots.size() < 1) {
            return;
        }
        if (this.draggedSlots.size() == 1) {
            this.container.clickInventory(x, y, mode);
            return;
        }

        InventoryAction action = mode == 1 ? InventoryAction.DRAG_ITEMS_ONE : InventoryAction.DRAG_ITEMS_ALL;
        if (mode == 2 && !this.mc.thePlayer.getGamemode().consumeBlocks()) {
            action = InventoryAction.CREATIVE_DRAG;
        }

        int[] slots = new int[this.draggedSlots.size()];
        for (int i = 0; i < slots.length; ++i) {
            slots[i] = this.draggedSlots.get(i).index;
        }

        mc.playerController.handleInventoryMouseClick(container.inventorySlots.containerId, action, slots, mc.thePlayer);
    }

    private void pickupSimilarItems(Slot slot) {
        if (slot.enableDragAndPickup()) {
            mc.playerController.handleInventoryMouseClick(this.container.inventorySlots.containerId, InventoryAction.PICKUP_SIMILAR, null, this.mc.thePlayer);
        }
    }

    public boolean isDragging() {
        return this.draggingButton != -1;
    }

    private Slot getSlotAt(int x, int y) {
        return this.container.getSlotAtPosition(x, y);
    }

    private ItemStack getGrabbedItem() {
        return this.mc.thePlayer.inventory.getHeldItemStack();
    }

    /**
     * True only for multi-slot drags, matching when a preview is drawn.
     */
    public boolean isSlotDragged(Slot slot) {
        return this.draggedSlots.size() > 1 && this.draggedSlots.contains(slot);
    }

    /**
     * Returns null when the held stack should be drawn normally.
     */
    public ItemStack getHeldItemRenderOverride() {
        if (isDragging() && this.draggedSlots.size() > 1) {
            return this.renderItemStack;
        }
        return null;
    }



}
