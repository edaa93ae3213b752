// Stand-in for the base game's block renderer: only the fancy grass flag; draws nothing.
package net.minecraft.client.render;

public class RenderBlocks {
    public static boolean fancyGrass;
}
