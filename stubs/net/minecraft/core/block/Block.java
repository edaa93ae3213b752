// Stand-in for the base game's block: a name key, an id under which it is listed, a material and its bounds; every block is an opaque cube.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.WorldSource;

public class Block {
    public static final Block[] blocksList = new Block[16384];
    public final String key;
    public final int id;
    public Material blockMaterial;
    public double minX;
    public double minY;
    public double minZ;
    public double maxX = 1.0D;
    public double maxY = 1.0D;
    public double maxZ = 1.0D;

    public Block(String key, int id) {
        this.key = key;
        this.id = id;
        blocksList[id] = this;
    }

    public Block(String key, int id, Material material) {
        this(key, id);
        this.blockMaterial = material;
    }

    public boolean isOpaqueCube() {
        return true;
    }

    public void setBlockBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public void setBlockBoundsBasedOnState(WorldSource world, int x, int y, int z) {
    }

    public ItemStack getDefaultStack() {
        return new ItemStack(this);
    }
}
