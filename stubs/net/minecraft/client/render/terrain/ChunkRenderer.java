// Stand-in for the base game's chunk section renderer: holds its position and the update counter; while marked for update, it rebuilds its section by handing each block of the world inside it to the block's model.
package net.minecraft.client.render.terrain;

import java.util.List;
import java.util.Map;

import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.block.Block;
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
    public boolean needsUpdate = true;

    public ChunkRenderer(World world, List<BlockEntity> globalRenderableTileEntities, int x, int y, int z, int size, int lists) {
        this.world = world;
        this.globalRenderableTileEntities = globalRenderableTileEntities;
        this.x = x;
        this.y = y;
        this.z = z;
        this.size = size;
        this.lists = lists;
    }

    // Whether the position lies in this section grown by the margin on each side.
    public boolean contains(int x, int y, int z, int margin) {
        return x >= this.x - margin && x < this.x + this.size + margin
            && y >= this.y - margin && y < this.y + this.size + margin
            && z >= this.z - margin && z < this.z + this.size + margin;
    }

    public void updateRenderer() {
        if (!this.needsUpdate) {
            return;
        }
        this.needsUpdate = false;
        updates++;
        for (Map.Entry<List<Integer>, Integer> entry : this.world.blockIds.entrySet()) {
            List<Integer> pos = entry.getKey();
            Block block = Block.blocksList[entry.getValue()];
            if (block != null && this.contains(pos.get(0), pos.get(1), pos.get(2), 0)) {
                BlockModelDispatcher.getInstance().getDispatch(block).render(Tessellator.instance, pos.get(0), pos.get(1), pos.get(2));
            }
        }
    }
}
