/*
 * Renders a block as a cube whose six faces take their textures from a per-side array, with an
 * optional overbright layer, and the builder methods at the end fill that array and layer. World
 * rendering sets the block's bounds from its state and hands off to the shared renderBlocks
 * helper, which calls back into this model for textures and culling. Inventory rendering draws the
 * six faces itself under a GL colour, then, if an overbright texture was set, draws a second
 * full-brightness pass. All of it works through the static renderBlocks, so setRenderBlocks must
 * have run before any render call.
 */
package net.minecraft.client.render.block.model;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.block.color.BlockColorDispatcher;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;

import org.jetbrains.annotations.Nullable;

import static org.lwjgl.opengl.GL11.glColor4f;
import static org.lwjgl.opengl.GL11.glTranslatef;

public class StandardBlockModel<T extends Block> extends BlockModel<T> {
    public static final IconCoordinate BLOCK_TEXTURE_MISSING = TextureRegistry.getTexture("minecraft:block/texture_missing");
    public static final IconCoordinate BLOCK_TEXTURE_UNASSIGNED = TextureRegistry.getTexture("minecraft:block/texture_unassigned");
    /**
     * Indexed by Side.getId(), so a side id outside 0–5 throws ArrayIndexOutOfBoundsException;
     * every side shows the unassigned texture until withTextures replaces it.
     */
    public IconCoordinate[] atlasIndices = {BLOCK_TEXTURE_UNASSIGNED, BLOCK_TEXTURE_UNASSIGNED, BLOCK_TEXTURE_UNASSIGNED, BLOCK_TEXTURE_UNASSIGNED, BLOCK_TEXTURE_UNASSIGNED, BLOCK_TEXTURE_UNASSIGNED};
    /**
     * Null keeps the block's current bounds in inventory; when set, holds minX, minY, minZ, maxX,
     * maxY, maxZ in that order.
     */
    public double[] itemRenderBounds = null;
    /**
     * Set only by withOverbrightTexture, which also turns on hasOverbright; otherwise null.
     */
    public IconCoordinate overbrightTexture = null;

    public StandardBlockModel(Block block) {
        super(block);
    }

    // Implements

    @Override
    public boolean render(Tessellator tessellator, int x, int y, int z) {
        // Bounds live on the shared block object, so they are refreshed from the world state each
        // time before drawing, or a block shaped by its state would reuse the previous block's
        // shape.
        block.setBlockBoundsBasedOnState(renderBlocks.blockAccess, x, y, z);
        return renderStandardBlock(tessellator, block, x, y, z);
    }

    @Override
    public void renderBlockOnInventory(Tessellator tessellator, int metadata, float brightness, float alpha, @Nullable Integer lightmapCoordinate) {
        // The fallback colour is packed as 0xRRGGBB; for 0x80FF00 and brightness 0.8 this gives
        // r≈0.502, g=1, b=0, so glColor4f(0.40, 0.8, 0, alpha).
        if (renderBlocks.useInventoryTint) {
            int color = BlockColorDispatcher.getInstance().getDispatch(block).getFallbackColor(metadata);
            float r = (color >> 16 & 0xFF) / 255.0F;
            float g = (color >> 8 & 0xFF) / 255.0F;
            float b = (color & 0xFF) / 255.0F;
            glColor4f(r * brightness, g * brightness, b * brightness, alpha);
        } else {
            glColor4f(brightness, brightness, brightness, alpha);
        }
        float yOffset = 0.5F;

        // Set bounds prior to render for some Blocks that need different rendering in inventory
        setBlockBoundsForItemRender();

        // Moves the cube so x and z are centred on the origin and y is lowered by half a block;
        // the translate at the end adds 0.5 on each axis, so the net shift is zero.
        glTranslatef(-0.5F, 0.0F - yOffset, -0.5F);

        // A null lightmapCoordinate leaves whatever lightmap coordinate is already set.
        if (LightmapHelper.isLightmapEnabled() && lightmapCoordinate != null) {
            LightmapHelper.setLightmapCoord((int)lightmapCoordinate);
        }
        // Each face gets its normal set just before its quad, and all faces are drawn at the
        // origin because the translation already placed the cube.
        tessellator.startDrawingQuads();
        tessellator.setNormal(0.0F, -1.0F, 0.0F);
        renderBottomFace(tessellator, block, 0.0, 0.0, 0.0, getBlockTextureFromSideAndMetadata(Side.BOTTOM, metadata));
        tessellator.setNormal(0.0F, 1.0F, 0.0F);
        renderTopFace(tessellator, block, 0.0, 0.0, 0.0, getBlockTextureFromSideAndMetadata(Side.TOP, metadata));
        tessellator.setNormal(0.0F, 0.0F, -1F);
        renderNorthFace(tessellator, block, 0.0, 0.0, 0.0, getBlockTextureFromSideAndMetadata(Side.NORTH, metadata));
        tessellator.setNormal(0.0F, 0.0F, 1.0F);
        renderSouthFace(tessellator, block, 0.0, 0.0, 0.0, getBlockTextureFromSideAndMetadata(Side.SOUTH, metadata));
        tessellator.setNormal(-1F, 0.0F, 0.0F);
        renderWestFace(tessellator, block, 0.0, 0.0, 0.0, getBlockTextureFromSideAndMetadata(Side.WEST, metadata));
        tessellator.setNormal(1.0F, 0.0F, 0.0F);
        renderEastFace(tessellator, block, 0.0, 0.0, 0.0, getBlockTextureFromSideAndMetadata(Side.EAST, metadata));
        tessellator.draw();
        // Second pass over the same six faces with the overbright texture, with brightness forced
        // to 1 so the caller's dimming does not darken the glow.
        if (hasOverbright()) {
            brightness = 1.0f;
            if (renderBlocks.useInventoryTint) {
                int color = BlockColorDispatcher.getInstance().getDispatch(block).getFallbackColor(metadata);
                float r = (color >> 16 & 0xFF) / 255.0F;
                float g = (color >> 8 & 0xFF) / 255.0F;
                float b = (color & 0xFF) / 255.0F;
                glColor4f(r * brightness, g * brightness, b * brightness, alpha);
            } else {
                glColor4f(brightness, brightness, brightness, alpha);
            }
            if (LightmapHelper.isLightmapEnabled()) {
                // Uses the fixed coordinate (15, 15) whatever lightmapCoordinate was passed.
                LightmapHelper.setLightmapCoord(15, 15);
            }
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, -1.0F, 0.0F);
            renderBottomFace(tessellator, block, 0.0, 0.0, 0.0, getBlockOverbrightTextureFromSideAndMeta(Side.BOTTOM, metadata));
            tessellator.setNormal(0.0F, 1.0F, 0.0F);
            renderTopFace(tessellator, block, 0.0, 0.0, 0.0, getBlockOverbrightTextureFromSideAndMeta(Side.TOP, metadata));
            tessellator.setNormal(0.0F, 0.0F, -1F);
            renderNorthFace(tessellator, block, 0.0, 0.0, 0.0, getBlockOverbrightTextureFromSideAndMeta(Side.NORTH, metadata));
            tessellator.setNormal(0.0F, 0.0F, 1.0F);
            renderSouthFace(tessellator, block, 0.0, 0.0, 0.0, getBlockOverbrightTextureFromSideAndMeta(Side.SOUTH, metadata));
            tessellator.setNormal(-1F, 0.0F, 0.0F);
            renderWestFace(tessellator, block, 0.0, 0.0, 0.0, getBlockOverbrightTextureFromSideAndMeta(Side.WEST, metadata));
            tessellator.setNormal(1.0F, 0.0F, 0.0F);
            renderEastFace(tessellator, block, 0.0, 0.0, 0.0, getBlockOverbrightTextureFromSideAndMeta(Side.EAST, metadata));
            tessellator.draw();
        }
        glTranslatef(0.5F, 0.5F, 0.5F);
    }

    @Override
    public boolean shouldItemRender3d() {
        return true;
    }

    @Override
    public float getItemRenderScale() {
        return 0.25f;
    }

    @Override
    public IconCoordinate getBlockTexture(WorldSource blockAccess, int x, int y, int z, Side side) {
        // Per-position textures depend only on the metadata read at that position.
        return getBlockTextureFromSideAndMetadata(side, blockAccess.getBlockMetadata(x, y, z));
    }

    @Override
    public IconCoordinate getBlockOverbrightTexture(WorldSource blockAccess, int x, int y, int z, int side) {
        return getBlockOverbrightTextureFromSideAndMeta(Side.getSideById(side), blockAccess.getBlockMetadata(x, y, z));
    }

    @Override
    public IconCoordinate getBlockOverbrightTextureFromSideAndMeta(Side side, int data) {
        // One texture for every side and metadata value; null when no overbright texture was set.
        return overbrightTexture;
    }

    @Override
    public IconCoordinate getBlockTextureFromSideAndMetadata(Side side, int data) {
        // Metadata is ignored, so every metadata value shows the same texture on a given side.
        return atlasIndices[side.getId()];
    }

    @Override
    public IconCoordinate getParticleTexture(Side side, int meta) {
        return getBlockTextureFromSideAndMetadata(side, meta);
    }

    @Override
    public boolean shouldSideBeRendered(WorldSource blockAccess, int x, int y, int z, int side, int meta) {
        // Metadata plays no part in culling here.
        return shouldSideBeRendered(blockAccess, x, y, z, side);
    }

    @Override
    public boolean shouldSideBeRendered(WorldSource blockAccess, int x, int y, int z, int side) {
        Side face = Side.getSideById(side);
        // A face set back from the edge of the unit cube is always drawn: for a slab with maxY 0.5
        // the TOP face returns true at once. Only faces flush with the cube edge go on to the
        // opacity check below.
        if (face == Side.BOTTOM && block.minY > 0.0D) {
            return true;
        } else if (face == Side.TOP && block.maxY < 1.0D) {
            return true;
        } else if (face == Side.NORTH && block.minZ > 0.0D) {
            return true;
        } else if (face == Side.SOUTH && block.maxZ < 1.0D) {
            return true;
        } else if (face == Side.WEST && block.minX > 0.0D) {
            return true;
        } else if (face == Side.EAST && block.maxX < 1.0D) {
            return true;
        } else {
            // A flush face is drawn only when the block at the given coordinates is not an opaque
            // cube.
            return !blockAccess.isBlockOpaqueCube(x, y, z);
        }
    }

    @Override
    public boolean shouldSideBeColored(WorldSource blockAccess, int x, int y, int z, int side, int meta) {
        // Every side of every block accepts tinting.
        return true;
    }

    @Override
    public void setBlockBoundsForItemRender() {
        // The new bounds stay on the shared block object; this method does not restore them, so
        // the next world render relies on render resetting them.
        if (itemRenderBounds != null) {
            block.setBlockBounds(itemRenderBounds[0], itemRenderBounds[1], itemRenderBounds[2], itemRenderBounds[3], itemRenderBounds[4], itemRenderBounds[5]);
        }
    }

    // Builders

    public StandardBlockModel<T> withCustomItemBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // Each builder returns this so calls can be chained after construction.
        itemRenderBounds = new double[] {minX, minY, minZ, maxX, maxY, maxZ};
        return this;
    }

    public StandardBlockModel<T> withOverbrightTexture(String texture) {
        // This flag is what makes renderBlockOnInventory draw its second, overbright pass.
        hasOverbright = true;
        this.overbrightTexture = TextureRegistry.getTexture(texture);
        return this;
    }

    public StandardBlockModel<T> withTextures(String texture) {
        return withTextures(texture, texture, texture);
    }

    public StandardBlockModel<T> withTextures(String textureTopBottom, String textureSides) {
        // The first texture is used for both top and bottom, and the second for all four sides.
        return withTextures(textureTopBottom, textureTopBottom, textureSides);
    }

    public StandardBlockModel<T> withTextures(String textureTop, String textureBottom, String textureSides) {
        return withTextures(textureTop, textureBottom, textureSides, textureSides, textureSides, textureSides);
    }

    /**
     * The arguments come in the order top, bottom, north, east, south, west, and each is stored at
     * its Side id.
     */
    public StandardBlockModel<T> withTextures(String textureTop, String textureBottom, String textureNorth, String textureEast, String textureSouth, String textureWest) {
        this.atlasIndices[Side.TOP.getId()] = TextureRegistry.getTexture(textureTop);
        this.atlasIndices[Side.BOTTOM.getId()] = TextureRegistry.getTexture(textureBottom);
        this.atlasIndices[Side.NORTH.getId()] = TextureRegistry.getTexture(textureNorth);
        this.atlasIndices[Side.EAST.getId()] = TextureRegistry.getTexture(textureEast);
        this.atlasIndices[Side.SOUTH.getId()] = TextureRegistry.getTexture(textureSouth);
        this.atlasIndices[Side.WEST.getId()] = TextureRegistry.getTexture(textureWest);
        return this;
    }
}
