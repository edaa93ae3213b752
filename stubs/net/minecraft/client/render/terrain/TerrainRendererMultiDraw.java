// Stand-in for the base game's multi-draw terrain renderer: draws no terrain.
package net.minecraft.client.render.terrain;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.block.entity.BlockEntity;
import net.minecraft.core.world.World;

public class TerrainRendererMultiDraw extends TerrainRenderer {
    public TerrainRendererMultiDraw(Minecraft mc) {
        super(mc);
    }

    @Override
    public void renderSolidTerrain(float partialTicks) {
    }

    @Override
    public void renderTranslucentTerrain(float partialTicks) {
    }

    @Override
    public ChunkRenderer createChunkRenderer(World world, List<BlockEntity> globalRenderableTileEntities, int x, int y, int z, int size, int lists) {
        return new ChunkRenderer(world, globalRenderableTileEntities, x, y, z, size, lists);
    }
}
