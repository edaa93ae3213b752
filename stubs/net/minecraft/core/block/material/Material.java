// Stand-in for the base game's block material: the two liquids the shader checks for.
package net.minecraft.core.block.material;

public class Material {
    public static final Material water = new Material();
    public static final Material lava = new Material();
}
