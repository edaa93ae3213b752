// Stand-in for the base game's block model registry: one shared instance that hands the shared RenderBlocks to the models and gives each block a StandardBlockModel, made on first request.
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.RenderBlocks;
import net.minecraft.client.util.dispatch.Dispatcher;
import net.minecraft.core.block.Block;

public class BlockModelDispatcher extends Dispatcher<Block, BlockModel<?>> {
    private static final BlockModelDispatcher INSTANCE = new BlockModelDispatcher();
    public final RenderBlocks renderBlocks = new RenderBlocks();

    private BlockModelDispatcher() {
        BlockModel.setRenderBlocks(renderBlocks);
    }

    public static BlockModelDispatcher getInstance() {
        return INSTANCE;
    }

    @Override
    public BlockModel<?> getDispatch(Block block) {
        return dispatches.computeIfAbsent(block, StandardBlockModel::new);
    }

    @Override
    protected BlockModel<?> getDefault() {
        return null;
    }
}
