// Stand-in for the base game's item container interface.
package net.minecraft.core.player.inventory;

import net.minecraft.core.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);
}
