// Stand-in for the base game's fixed-size item container: an array of stacks.
package net.minecraft.core.player.inventory;

import net.minecraft.core.item.ItemStack;

public class ContainerSimple implements Container {
    public final ItemStack[] items;

    public ContainerSimple(int size) {
        this.items = new ItemStack[size];
    }

    @Override
    public int getContainerSize() {
        return this.items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return this.items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        this.items[slot] = stack;
    }
}
