package net.minecraft.client.render.block.model;

import net.minecraft.client.render.RenderBlocks;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.block.Block;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;

import org.jetbrains.annotations.Nullable;

/**
 * Base for a block's model. All models share one static RenderBlocks, and the helpers below only
 * forward to it, so any flag set on it affects whatever is rendered next.
 */
public abstract class BlockModel<T extends Block> {
    /**
     * Must be assigned through setRenderBlocks before any render or helper call; every method that
     * touches it dereferences it without a null check.
     */
    public static RenderBlocks renderBlocks;
    public final T block;
    protected boolean hasOverbright = false;

    public BlockModel(Block block) {
        // Unchecked cast: a Block that is not a T is accepted here and fails only where the field
        // is used as a T.
        this.block = (T)block;
    }

    // Abstracts
    /**
     * Renders the block in the world.
     */
    public abstract boolean render(Tessellator tessellator, int x, int y, int z);

    /**
     * Draws with side culling off. The flag is reset to false, not to its earlier value, so a
     * caller that had it on finds it off afterwards.
     */
    public boolean renderNoCulling(Tessellator tessellator, int x, int y, int z) {
        // Set before render so every face drawn during this call ignores culling.
        renderBlocks.renderAllFaces = true;
        boolean result = render(tessellator, x, y, z);
        renderBlocks.renderAllFaces = false;
        return result;
    }

    /**
     * Same pattern as renderNoCulling: the override applies only for this one render call and is
     * then cleared to null.
     */
    public boolean renderWithOverrideTexture(Tessellator tessellator, int x, int y, int z, IconCoordinate texture) {
        renderBlocks.overrideBlockTexture = texture;
        boolean result = render(tessellator, x, y, z);
        renderBlocks.overrideBlockTexture = null;
        return result;
    }

    /**
     * Full opacity (alpha 1.0) is the default for inventory rendering.
     */
    public void renderBlockOnInventory(Tessellator tessellator, int metadata, float brightness, @Nullable Integer lightmapCoordinate) {
        renderBlockOnInventory(tessellator, metadata, brightness, 1.0f, lightmapCoordinate);
    }

    public abstract void renderBlockOnInventory(Tessellator tessellator, int metadata, float brightness, float alpha, @Nullable Integer lightmapCoordinate);

    /**
     * Whether this block renders as a 3d item in inventories and in the hand
     */
    public abstract boolean shouldItemRender3d();

    public abstract float getItemRenderScale();

    /**
     * Returns the texture for the given side of the block at the given position.
     */
    public abstract IconCoordinate getBlockTexture(WorldSource blockAccess, int x, int y, int z, Side side);

    /**
     * Returns the overbright texture for the given side of the block at the given position.
     */
    public abstract IconCoordinate getBlockOverbrightTexture(WorldSource blockAccess, int x, int y, int z, int side);

    /**
     * Returns the overbright texture for the given side and metadata.
     */
    public abstract IconCoordinate getBlockOverbrightTextureFromSideAndMeta(Side side, int metadata);


    /**
     * Returns the texture for the given side and metadata.
     */
    public abstract IconCoordinate getBlockTextureFromSideAndMetadata(Side side, int metadata);

    public abstract IconCoordinate getParticleTexture(Side side, int meta);

    public abstract boolean shouldSideBeRendered(WorldSource blockAccess, int x, int y, int z, int side, int meta);

    public abstract boolean shouldSideBeRendered(WorldSource blockAccess, int x, int y, int z, int side);

    public abstract boolean shouldSideBeColored(WorldSource blockAccess, int x, int y, int z, int side, int meta);

    // Optional

    public void setBlockBoundsForItemRender() {

    }

    // Accessors

    public boolean hasOverbright() {
        return hasOverbright;
    }

    // Defaults

    public static void setRenderBlocks(RenderBlocks rb) {
        renderBlocks = rb;
    }

    /**
     * Puts the shared renderer back to its default state. Callers that change any of these fields
     * rely on this to keep the change from leaking into the next block.
     */
    public void resetRenderBlocks() {
        renderBlocks.renderAllFaces = false;
        renderBlocks.enableAO = false;
        // Tint defaults to on, so inventory rendering uses the block's fallback color unless a
        // caller turns it off.
        renderBlocks.useInventoryTint = true;
        renderBlocks.flipTexture = false;
        renderBlocks.overrideBlockTexture = null;
        renderBlocks.uvRotateEast = 0;
        renderBlocks.uvRotateWest = 0;
        renderBlocks.uvRotateSouth = 0;
        renderBlocks.uvRotateNorth = 0;
        renderBlocks.uvRotateTop = 0;
        renderBlocks.uvRotateBottom = 0;
        renderBlocks.field_22352_G = 1;
        // Zero means no side is suppressed; see setRenderSide.
        renderBlocks.renderBitMask = 0;
    }

    /**
     * A set bit in renderBitMask hides the side with that id, and a clear bit allows it. For
     * example, hiding side id 2 sets bit 0b100. Side ids above 7 do not fit in the byte cast.
     */
    public void setRenderSide(Side side, boolean shouldRender) {
        if (!shouldRender) {
            renderBlocks.renderBitMask = (byte) (renderBlocks.renderBitMask | 1 << side.getId());
        } else {
            renderBlocks.renderBitMask = (byte) (renderBlocks.renderBitMask & ~(1 << side.getId()));
        }
    }

    public float getBlockBrightness(WorldSource blockAccess, int x, int y, int z) {
        return renderBlocks.getBlockBrightness(blockAccess, x, y, z);
    }

    // Render method helpers

    /**
     * Renders a standard cubic block at the given x,y,z.
     *
     * @param block the block to render
     */
    public final boolean renderStandardBlock(Tessellator tessellator, Block block, int x, int y, int z) {
        // Cast through the raw type so a BlockModel of any T can be passed where BlockModel<Block>
        // is required.
        return renderBlocks.renderStandardBlock(tessellator, (BlockModel<Block>) (BlockModel) this, block, x, y, z);
    }

    /**
     * Renders a standard cubic block at the given x,y,z, with the given color multipliers.
     *
     * @param block the block to render
     * @param r     the red color multiplier
     * @param g     the green color multiplier
     * @param b     the blue color multiplier
     */
    public final boolean renderStandardBlock(Tessellator tessellator, Block block, int x, int y, int z, float r, float g, float b) {
        return renderBlocks.renderStandardBlock(tessellator, (BlockModel<Block>) (BlockModel) this, block, x, y, z, r, g, b);
    }

    /**
     * Renders a block face at the given x,y,z on the given side, with no tint.
     *
     * @param block the block to render
     * @param side  the side to render
     */
    public final boolean renderSide(Tessellator tessellator, Block block, int x, int y, int z, Side side, int meta) {
        return renderBlocks.renderSide(tessellator, (BlockModel<Block>) (BlockModel) this, block, x, y, z, 1.0f, 1.0f, 1.0f, side, meta);
    }

    /**
     * Renders a block face at the given x,y,z on the given side, with the given color multipliers.
     *
     * @param block the block to render
     * @param side  the side to render
     */
    public final boolean renderSide(Tessellator tessellator, Block block, int x, int y, int z, float r, float g, float b, Side side, int meta) {
        return renderBlocks.renderSide(tessellator, (BlockModel<Block>) (BlockModel) this, block, x, y, z, r, g, b, side, meta);
    }

    /**
     * Renders a block face at the given x,y,z using explicit face direction, depth and top/left edge vectors.
     */
    public final boolean renderSide(Tessellator tessellator, Block block, int x, int y, int z, float r, float g, float b, int side, int meta, int dirX, int dirY, int dirZ, float depth, int topX, int topY, int topZ, float topP, float botP, int lefX, int lefY, int lefZ, float lefP, float rigP) {
        return renderBlocks.renderSide(tessellator, (BlockModel<Block>) (BlockModel) this, block, x, y, z, r, g, b, side, meta, dirX, dirY, dirZ, depth, topX, topY, topZ, topP, botP, lefX, lefY, lefZ, lefP, rigP);
    }

    public final void renderBottomFace(Tessellator tessellator, Block block, double x, double y, double z, IconCoordinate tex) {
        renderBlocks.renderBottomFace(tessellator, block, x, y, z, tex);
    }

    public final void renderTopFace(Tessellator tessellator, Block block, double x, double y, double z, IconCoordinate tex) {
        renderBlocks.renderTopFace(tessellator, block, x, y, z, tex);
    }

    public final void renderNorthFace(Tessellator tessellator, Block block, double x, double y, double z, IconCoordinate tex) {
        renderBlocks.renderNorthFace(tessellator, block, x, y, z, tex);
    }

    public final void renderSouthFace(Tessellator tessellator, Block block, double x, double y, double z, IconCoordinate tex) {
        renderBlocks.renderSouthFace(tessellator, block, x, y, z, tex);
    }

    public final void renderWestFace(Tessellator tessellator, Block block, double x, double y, double z, IconCoordinate tex) {
        renderBlocks.renderWestFace(tessellator, block, x, y, z, tex);
    }

    public final void renderEastFace(Tessellator tessellator, Block block, double x, double y, double z, IconCoordinate tex) {
        renderBlocks.renderEastFace(tessellator, block, x, y, z, tex);
    }
}
