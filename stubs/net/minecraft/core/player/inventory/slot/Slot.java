// Stand-in for the base game's inventory slot: one place of a container, at a position on the panel.
package net.minecraft.core.player.inventory.slot;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.Container;

public class Slot {
    public final Container container;
    public final int slotIndex;
    public final int x;
    public final int y;
    // Index in the menu's slot list, set when the menu adds the slot.
    public int index;

    public Slot(Container container, int slotIndex, int x, int y) {
        this.container = container;
        this.slotIndex = slotIndex;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() {
        return this.container.getItem(this.slotIndex);
    }

    public void set(ItemStack stack) {
        this.container.setItem(this.slotIndex, stack);
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    public boolean enableDragAndPickup() {
        return true;
    }
}
