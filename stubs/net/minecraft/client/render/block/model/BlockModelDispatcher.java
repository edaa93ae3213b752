// Stand-in for the base game's block model registry: one shared instance with no models.
package net.minecraft.client.render.block.model;

public class BlockModelDispatcher {
    private static final BlockModelDispatcher INSTANCE = new BlockModelDispatcher();

    public static BlockModelDispatcher getInstance() {
        return INSTANCE;
    }
}
