// Stand-in for the base game's player inventory: main and armour arrays, the selected slot and the stack held on the cursor; protection is the share of the armour slots that hold a stack, the same for every damage type.
package net.minecraft.core.player.inventory;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.DamageType;

public class PlayerInventory implements Container {
    public final Player player;
    public ItemStack[] mainInventory = new ItemStack[36];
    public ItemStack[] armorInventory = new ItemStack[4];
    public int currentItem;
    public int hotbarOffset;
    private ItemStack heldItemStack;

    public PlayerInventory(Player player) {
        this.player = player;
    }

    public ItemStack getCurrentItem() {
        return this.currentItem >= 0 && this.currentItem < this.mainInventory.length ? this.mainInventory[this.currentItem] : null;
    }

    public void changeCurrentItem(int delta) {
        this.currentItem = this.hotbarOffset + Math.floorMod(this.currentItem - this.hotbarOffset - delta, 9);
    }

    public ItemStack armorItemInSlot(int slot) {
        return this.armorInventory[slot];
    }

    /**
     * Every damage type gets the same value in this stub, unlike the base game, where worn armour
     * protects by damage type.
     */
    public float getTotalProtectionAmount(DamageType damageType) {
        int worn = 0;
        for (ItemStack stack : this.armorInventory) {
            if (stack != null) {
                ++worn;
            }
        }
        return (float) worn / this.armorInventory.length;
    }

    public void transferAllContents(PlayerInventory other) {
        this.mainInventory = other.mainInventory.clone();
        this.armorInventory = other.armorInventory.clone();
        this.currentItem = other.currentItem;
        this.hotbarOffset = other.hotbarOffset;
    }

    @Override
    public int getContainerSize() {
        return this.mainInventory.length + this.armorInventory.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot < this.mainInventory.length ? this.mainInventory[slot] : this.armorInventory[slot - this.mainInventory.length];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot < this.mainInventory.length) {
            this.mainInventory[slot] = stack;
        } else {
            this.armorInventory[slot - this.mainInventory.length] = stack;
        }
    }

    public ItemStack getHeldItemStack() {
        return this.heldItemStack;
    }

    public void setHeldItemStack(ItemStack stack) {
        this.heldItemStack = stack;
    }
}
