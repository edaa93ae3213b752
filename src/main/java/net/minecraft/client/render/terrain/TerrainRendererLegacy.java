/*
 * Draws terrain through RenderGlobal.sortAndRender, with pass 0 for solid and pass 1 for
 * translucent terrain, and creates ChunkRendererLegacy instances for chunks.
 */
package net.minecraft.client.render.terrain;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.RenderGlobal;
import net.minecraft.core.block.entity.BlockEntity;
import net.minecraft.core.world.World;

import org.lwjgl.opengl.GL11;

public class TerrainRendererLegacy extends TerrainRenderer {

    public TerrainRendererLegacy(Minecraft mc) {
        super(mc);
    }

    @Override
    public void renderSolidTerrain(float partialTicks) {
        mc.renderGlobal.sortAndRender(mc.activeCamera, 0, partialTicks);
    }

    @Override
    public void renderTranslucentTerrain(float partialTicks) {
        RenderGlobal renderGlobal = mc.renderGlobal;
        // With fancyGraphics 0 the translucent pass draws once. Otherwise the first sortAndRender
        // runs with colour writes masked, so no colour changes. The lists are then drawn again
        // with colour by callAllDisplayLists, but only when the returned count is above 0.
        if (mc.gameSettings.fancyGraphics.value == 0) {
            renderGlobal.sortAndRender(mc.activeCamera, 1, partialTicks);
        } else {
            GL11.glColorMask(false, false, false, false);
            int rendered = renderGlobal.sortAndRender(mc.activeCamera, 1, partialTicks);
            GL11.glColorMask(true, true, true, true);

            if (rendered > 0) {
                renderGlobal.callAllDisplayLists(1, partialTicks);
            }
        }
    }

    @Override
    public ChunkRenderer createChunkRenderer(World world, List<BlockEntity> globalRenderableTileEntities, int x, int y, int z, int size, int lists) {
        return new ChunkRendererLegacy(world, globalRenderableTileEntities, x, y, z, size, lists);
    }
}
