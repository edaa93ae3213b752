// Stand-in for the base game's block list: the few blocks the options pages show as icons.
package net.minecraft.core.block;

public class Blocks {
    public static final Block BEDROCK = new Block("tile.bedrock", 1);
    public static final Block GLASS = new Block("tile.glass", 2);
    public static final Block GRASS_RETRO = new Block("tile.grass.retro", 3);

    public static void init() {
    }
}
