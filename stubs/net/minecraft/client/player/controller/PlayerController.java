// Stand-in for the base game's player controller: creates the local player and moves stacks on inventory clicks; using the label, wand, painting or flag, or a mob spawner, opens its screen; other block and item actions do nothing.
package net.minecraft.client.player.controller;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.LocalPlayer;
import net.minecraft.client.gui.FlagEditorScreen;
import net.minecraft.client.gui.LabelEditorScreen;
import net.minecraft.client.gui.MobPickerScreen;
import net.minecraft.client.gui.PaintingPickerScreen;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.WandMobPickerScreen;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.block.entity.MobSpawnerBlockEntity;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.ArtType;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.player.inventory.PlayerInventory;
import net.minecraft.core.player.inventory.menu.ContainerMenu;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class PlayerController {
    public final Minecraft mc;

    public PlayerController(Minecraft mc) {
        this.mc = mc;
    }

    public Player createPlayer(World world) {
        return new LocalPlayer(this.mc, world, this.mc.session, world.dimension.id);
    }

    public void initWorld(World world) {
    }

    public void initPlayer(Player player) {
    }

    public void adjustPlayer(Player player) {
    }

    public void tick() {
    }

    public void render(float partialTicks) {
    }

    public void startDestroyBlock(int x, int y, int z, Side side, double xPlaced, double yPlaced, boolean repeat) {
    }

    public void continueDestroyBlock(int x, int y, int z, Side side, double xPlaced, double yPlaced) {
    }

    public void stopDestroyBlock(boolean held) {
    }

    public boolean useItemOn(Player player, World world, ItemStack stack, int x, int y, int z, Side side, double xPlaced, double yPlaced) {
        if (world.getBlockEntity(x, y, z) instanceof MobSpawnerBlockEntity spawner) {
            this.mc.displayScreen(new MobPickerScreen(spawner.getMobId(), x, y, z));
            return true;
        }
        return false;
    }

    public boolean useItem(Player player, World world, ItemStack stack) {
        Item item = stack.getItem();
        Screen screen = item == Items.LABEL ? new LabelEditorScreen(stack, player.inventory.currentItem)
            : item == Items.WAND ? new WandMobPickerScreen(stack.getData().getString("monster"), stack)
            : item == Items.PAINTING ? new PaintingPickerScreen(player)
            : item == Items.FLAG ? new FlagEditorScreen(stack) : null;
        if (screen == null) {
            return false;
        }
        this.mc.displayScreen(screen);
        return true;
    }

    public void setPaintingType(ArtType art) {
        this.mc.thePlayer.selectedArt = art;
    }

    public void swingItem(boolean swing) {
    }

    public void attack(Player player, Entity target) {
    }

    public boolean interact(Player player, Entity target) {
        return false;
    }

    // Carries out a click on the player's own menu in its plainest form; args holds menu slot
    // indexes. The stack on the cursor is the inventory's held stack.
    public void handleInventoryMouseClick(int containerId, InventoryAction action, int[] args, Player player) {
        ContainerMenu menu = player.inventorySlots;
        PlayerInventory inventory = player.inventory;
        ItemStack held = inventory.getHeldItemStack();
        switch (action) {
            case CLICK_LEFT, CLICK_RIGHT -> {
                Slot slot = menu.getSlot(args[0]);
                ItemStack stack = slot.getItem();
                boolean right = action == InventoryAction.CLICK_RIGHT;
                if (held == null) {
                    // Left takes the stack, right the larger half of it.
                    if (stack != null) {
                        held = stack.copy();
                        held.stackSize = 0;
                        moveItems(stack, held, right ? (stack.stackSize + 1) / 2 : stack.stackSize);
                        inventory.setHeldItemStack(held);
                    }
                } else if (stack == null || stack.canStackWith(held)) {
                    // Left puts down or merges as much as fits, right one item.
                    placeItems(slot, held, right ? 1 : held.stackSize);
                } else {
                    slot.set(held);
                    inventory.setHeldItemStack(stack);
                }
            }
            case DRAG_ITEMS_ALL, DRAG_ITEMS_ONE -> {
                // An even share, or one item, to each slot; the rest stays on the cursor.
                int share = action == InventoryAction.DRAG_ITEMS_ONE ? 1 : held.stackSize / args.length;
                for (int index : args) {
                    placeItems(menu.getSlot(index), held, share);
                }
            }
            case CREATIVE_DRAG -> {
                for (int index : args) {
                    ItemStack full = held.copy();
                    full.stackSize = full.getMaxStackSize();
                    menu.getSlot(index).set(full);
                }
            }
            case PICKUP_SIMILAR -> {
                for (Slot slot : menu.slots) {
                    if (held != null && slot.enableDragAndPickup() && held.canStackWith(slot.getItem())) {
                        moveItems(slot.getItem(), held, slot.getItem().stackSize);
                    }
                }
            }
            case CREATIVE_DELETE -> menu.getSlot(args[0]).set(null);
        }
        // Emptied stacks leave their slots and the cursor.
        for (Slot slot : menu.slots) {
            if (slot.getItem() != null && slot.getItem().stackSize <= 0) {
                slot.set(null);
            }
        }
        if (inventory.getHeldItemStack() != null && inventory.getHeldItemStack().stackSize <= 0) {
            inventory.setHeldItemStack(null);
        }
    }

    // Moves up to count items between two stacks of one kind, as far as the target has room.
    private static void moveItems(ItemStack from, ItemStack to, int count) {
        int moved = Math.min(count, to.getMaxStackSize() - to.stackSize);
        from.stackSize -= moved;
        to.stackSize += moved;
    }

    private static void placeItems(Slot slot, ItemStack held, int count) {
        if (slot.getItem() == null) {
            ItemStack empty = held.copy();
            empty.stackSize = 0;
            slot.set(empty);
        }
        moveItems(held, slot.getItem(), count);
    }
}
