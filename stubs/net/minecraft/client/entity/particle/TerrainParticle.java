// Stand-in for the base game's block break particle: keeps its arguments; draws nothing.
package net.minecraft.client.entity.particle;

import net.minecraft.core.block.Block;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

/**
 * Block, side and meta are only stored, not turned into a texture as in the game.
 */
public class TerrainParticle extends Particle {
    public final Block block;
    public final Side side;
    public final int meta;
    public int blockX;
    public int blockY;
    public int blockZ;

    public TerrainParticle(World world, double x, double y, double z, double xd, double yd, double zd, Block block, Side side, int meta) {
        super(world, x, y, z, xd, yd, zd);
        this.block = block;
        this.side = side;
        this.meta = meta;
    }

    public TerrainParticle init(int x, int y, int z) {
        this.blockX = x;
        this.blockY = y;
        this.blockZ = z;
        return this;
    }
}
