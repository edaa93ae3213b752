// Stand-in for the base game's leaves block: only the tree shadowing switch.
package net.minecraft.core.block;

public class BaseLeavesBlock {
    public static boolean enableTreeShadowing;
}
