// Stand-in for the base game's player menu: result, crafting, armour and main slots at their places on the 176 x 166 panel.
package net.minecraft.core.player.inventory.menu;

import net.minecraft.core.player.inventory.PlayerInventory;
import net.minecraft.core.player.inventory.slot.Slot;

public class ContainerPlayer extends ContainerMenu {
    public ContainerPlayer(PlayerInventory inventory) {
        super(inventory);
        // Menu slots 0 result, 1-4 crafting, 5-8 armour (helmet first), 9-35 main rows, 36-44 hotbar.
        addSlot(new Slot(this.resultSlots, 0, 144, 36));
        for (int i = 0; i < 4; ++i) {
            addSlot(new Slot(this.craftSlots, i, 88 + i % 2 * 18, 26 + i / 2 * 18));
        }
        for (int i = 0; i < 4; ++i) {
            addSlot(new Slot(inventory, inventory.mainInventory.length + 3 - i, 8, 8 + i * 18));
        }
        for (int i = 9; i < 36; ++i) {
            addSlot(new Slot(inventory, i, 8 + i % 9 * 18, 84 + (i / 9 - 1) * 18));
        }
        for (int i = 0; i < 9; ++i) {
            addSlot(new Slot(inventory, i, 8 + i * 18, 142));
        }
    }
}
