// Stand-in for the base game's dropped item entity: the clumping switch and the stack it carries.
package net.minecraft.core.entity;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.World;

public class ItemEntity extends Entity {
    public static boolean enableItemClumping;
    public ItemStack item;

    public ItemEntity(World world, double x, double y, double z, ItemStack item) {
        super(world);
        this.x = x;
        this.y = y;
        this.z = z;
        this.item = item;
    }
}
