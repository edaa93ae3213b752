// Stand-in for the base game's inventory menu: the container it shows, crafting and result slots, and its list of slots.
package net.minecraft.core.player.inventory.menu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.player.inventory.Container;
import net.minecraft.core.player.inventory.ContainerSimple;
import net.minecraft.core.player.inventory.slot.Slot;

public class ContainerMenu {
    public int containerId;
    public final Container inventory;
    public final Container craftSlots = new ContainerSimple(4);
    public final Container resultSlots = new ContainerSimple(1);
    public final List<Slot> slots = new ArrayList<>();

    public ContainerMenu(Container inventory) {
        this.inventory = inventory;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = this.slots.size();
        this.slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return this.slots.get(index);
    }
}
