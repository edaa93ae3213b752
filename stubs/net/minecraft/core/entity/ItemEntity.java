// Stand-in for the base game's dropped item entity: only the clumping switch.
package net.minecraft.core.entity;

public class ItemEntity {
    public static boolean enableItemClumping;
}
