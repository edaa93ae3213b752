// Stand-in for the base game's block colour registry: every block gets the same untinted colour.
package net.minecraft.client.render.block.color;

import net.minecraft.core.block.Block;

public class BlockColorDispatcher {
    private static final BlockColorDispatcher INSTANCE = new BlockColorDispatcher();
    private final BlockColor color = new BlockColor();

    public static BlockColorDispatcher getInstance() {
        return INSTANCE;
    }

    public BlockColor getDispatch(Block block) {
        return color;
    }
}
