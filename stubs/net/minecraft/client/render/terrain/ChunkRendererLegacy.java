// Stand-in for the base game's display-list chunk renderer: builds nothing.
package net.minecraft.client.render.terrain;

import java.util.List;

import net.minecraft.core.block.entity.BlockEntity;
import net.minecraft.core.world.World;

public class ChunkRendererLegacy extends ChunkRenderer {
    public ChunkRendererLegacy(World world, List<BlockEntity> globalRenderableTileEntities, int x, int y, int z, int size, int lists) {
        super(world, globalRenderableTileEntities, x, y, z, size, lists);
    }
}
