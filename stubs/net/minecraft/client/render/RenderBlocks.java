// Stand-in for the base game's block renderer: holds the render flags and the world it reads, and keeps each face it is asked to draw with its texture (WorldRenderer clears them each frame); draws nothing.
package net.minecraft.client.render;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.block.model.BlockModel;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.block.Block;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;

public class RenderBlocks {
    public static boolean fancyGrass;

    public WorldSource blockAccess;
    public boolean renderAllFaces;
    public boolean enableAO;
    public boolean useInventoryTint = true;
    public boolean flipTexture;
    public IconCoordinate overrideBlockTexture;
    public int uvRotateEast;
    public int uvRotateWest;
    public int uvRotateSouth;
    public int uvRotateNorth;
    public int uvRotateTop;
    public int uvRotateBottom;
    public int field_22352_G = 1;
    public byte renderBitMask;
    public final List<Face> faces = new ArrayList<>();

    public record Face(Side side, IconCoordinate texture) {
    }

    /**
     * Gives full brightness for every position in this stub, unlike the base game, which reads the
     * light around the block from the world.
     */
    public float getBlockBrightness(WorldSource blockAccess, int x, int y, int z) {
        return 1.0F;
    }

    public boolean renderStandardBlock(Tessellator tessellator, BlockModel<Block> model, Block block, int x, int y, int z) {
        return renderStandardBlock(tessellator, model, block, x, y, z, 1.0F, 1.0F, 1.0F);
    }

    // A side is drawn when all faces are forced or the model lets it show against the neighbour on
    // that side, and its bit in renderBitMask is clear.
    public boolean renderStandardBlock(Tessellator tessellator, BlockModel<Block> model, Block block, int x, int y, int z, float r, float g, float b) {
        int[][] offsets = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
        boolean drawn = false;
        for (Side side : Side.values()) {
            int[] o = offsets[side.getId()];
            if ((renderAllFaces || model.shouldSideBeRendered(blockAccess, x + o[0], y + o[1], z + o[2], side.getId())) && (renderBitMask & 1 << side.getId()) == 0) {
                faces.add(new Face(side, overrideBlockTexture != null ? overrideBlockTexture : model.getBlockTexture(blockAccess, x, y, z, side)));
                drawn = true;
            }
        }
        return drawn;
    }

    /**
     * Records the face instead of sending vertices to the tessellator and ignores the colour, as
     * every face method here does; the base game draws tinted, textured quads.
     */
    public boolean renderSide(Tessellator tessellator, BlockModel<Block> model, Block block, int x, int y, int z, float r, float g, float b, Side side, int meta) {
        faces.add(new Face(side, overrideBlockTexture != null ? overrideBlockTexture : model.getBlockTextureFromSideAndMetadata(side, meta)));
        return true;
    }

    public boolean renderSide(Tessellator tessellator, BlockModel<Block> model, Block block, int x, int y, int z, float r, float g, float b, int side, int meta, int dirX, int dirY, int dirZ, float depth, int topX, int topY, int topZ, float topP, float botP, int lefX, int lefY, int lefZ, float lefP, float rigP) {
        return renderSide(tessellator, model, block, x, y, z, r, g, b, Side.getSideById(side), meta);
    }

    public void renderBottomFace(Tessellator tessellator, Block block, double x, double y, double z, IconCoordinate tex) {
        faces.add(new Face(Side.BOTTOM, tex));
    }

    public void renderTopFace(Tessellator tessellator, Block block, double x, double y, double z, IconCoordinate tex) {
        faces.add(new Face(Side.TOP, tex));
    }

    public void renderNorthFace(Tessellator tessellator, Block block, double x, double y, double z, IconCoordinate tex) {
        faces.add(new Face(Side.NORTH, tex));
    }

    public void renderSouthFace(Tessellator tessellator, Block block, double x, double y, double z, IconCoordinate tex) {
        faces.add(new Face(Side.SOUTH, tex));
    }

    public void renderWestFace(Tessellator tessellator, Block block, double x, double y, double z, IconCoordinate tex) {
        faces.add(new Face(Side.WEST, tex));
    }

    public void renderEastFace(Tessellator tessellator, Block block, double x, double y, double z, IconCoordinate tex) {
        faces.add(new Face(Side.EAST, tex));
    }
}
