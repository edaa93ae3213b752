// Stand-in for the base game's block: a name key and id.
package net.minecraft.core.block;

import net.minecraft.core.item.ItemStack;

public class Block {
    public final String key;
    public final int id;

    public Block(String key, int id) {
        this.key = key;
        this.id = id;
    }

    public ItemStack getDefaultStack() {
        return new ItemStack(this);
    }
}
