/*
 * Base for terrain drawing strategies: holds the client and declares a solid pass, a translucent
 * pass and a factory for the chunk renderers a strategy uses.
 */
package net.minecraft.client.render.terrain;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.block.entity.BlockEntity;
import net.minecraft.core.world.World;

public abstract class TerrainRenderer {

    public final Minecraft mc;

    public TerrainRenderer(Minecraft mc) {
        this.mc = mc;
    }

    public abstract void renderSolidTerrain(float partialTicks);

    public abstract void renderTranslucentTerrain(float partialTicks);

    public abstract ChunkRenderer createChunkRenderer(World world, List<BlockEntity> globalRenderableTileEntities, int x, int y, int z, int size, int lists);
}
