// Stand-in for the base game's block colour: white.
package net.minecraft.client.render.block.color;

public class BlockColor {
    public int getFallbackColor(int meta) {
        return 0xFFFFFF;
    }
}
