// Stand-in for the base game's block list: the few blocks the options pages show as icons, and the two liquids.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;

public class Blocks {
    public static final Block BEDROCK = new Block("tile.bedrock", 1);
    public static final Block GLASS = new Block("tile.glass", 2);
    public static final Block GRASS_RETRO = new Block("tile.grass.retro", 3);
    public static final Block FLUID_WATER_STILL = new Block("tile.water.still", 4, Material.water);
    public static final Block FLUID_LAVA_STILL = new Block("tile.lava.still", 5, Material.lava);

    public static void init() {
    }
}
