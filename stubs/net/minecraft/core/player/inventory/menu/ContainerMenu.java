// Stand-in for the base game's inventory menu: the container it shows plus crafting and result slots.
package net.minecraft.core.player.inventory.menu;

import net.minecraft.core.player.inventory.Container;
import net.minecraft.core.player.inventory.ContainerSimple;

public class ContainerMenu {
    public int containerId;
    public final Container inventory;
    public final Container craftSlots = new ContainerSimple(4);
    public final Container resultSlots = new ContainerSimple(1);

    public ContainerMenu(Container inventory) {
        this.inventory = inventory;
    }
}
