// Stand-in for the base game's item stack: item id, count, a custom name and a data tag; names come from the item key.
package net.minecraft.core.item;

import com.mojang.nbt.CompoundTag;

import net.minecraft.core.block.Block;
import net.minecraft.core.lang.I18n;

public class ItemStack {
    public int itemID;
    public int stackSize;
    private final Item item;
    private final CompoundTag data = new CompoundTag();
    private String customName;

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

    public byte getDisplayColor() {
        return 0;
    }

    public boolean hasCustomName() {
        return this.customName != null;
    }

    public String getCustomName() {
        return this.customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public CompoundTag getData() {
        return this.data;
    }

    public boolean canStackWith(ItemStack other) {
        return other != null && other.itemID == this.itemID;
    }

    /**
     * Always 64 in this stub, unlike the base game, where the limit comes from the stack's item.
     */
    public int getMaxStackSize() {
        return 64;
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(this.item);
        copy.itemID = this.itemID;
        copy.stackSize = this.stackSize;
        copy.customName = this.customName;
        copy.data.values.putAll(this.data.values);
        return copy;
    }
}
