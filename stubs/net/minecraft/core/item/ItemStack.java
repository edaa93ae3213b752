// Stand-in for the base game's item stack: item id and count; names come from the item key.
package net.minecraft.core.item;

import net.minecraft.core.block.Block;
import net.minecraft.core.lang.I18n;

public class ItemStack {
    public int itemID;
    public int stackSize;
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
        this.itemID = item.id;
        this.stackSize = 1;
    }

    public ItemStack(Block block) {
        this.item = new Item(block.key, block.id);
        this.itemID = block.id;
        this.stackSize = 1;
    }

    public Item getItem() {
        return this.item;
    }

    public String getDisplayName() {
        return I18n.getInstance().translateKey(this.item.key + ".name");
    }

    public int getDisplayColor() {
        return 0;
    }
}
