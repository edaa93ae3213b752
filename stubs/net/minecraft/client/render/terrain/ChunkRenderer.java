// Stand-in for the base game's chunk section renderer: holds its position and the update counter; builds nothing.
package net.minecraft.client.render.terrain;

import java.util.List;

import net.minecraft.core.block.entity.BlockEntity;
import net.minecraft.core.world.World;

public class ChunkRenderer {
    public static int updates;

    public final World world;
    public final List<BlockEntity> globalRenderableTileEntities;
    public final int x;
    public final int y;
    public final int z;
    public final int size;
    public final int lists;

    public ChunkRenderer(World world, List<BlockEntity> globalRenderableTileEntities, int x, int y, int z, int size, int lists) {
        this.world = world;
        this.globalRenderableTileEntities = globalRenderableTileEntities;
        this.x = x;
        this.y = y;
        this.z = z;
        this.size = size;
        this.lists = lists;
    }
}
