// Stand-in for the base game's camera queries: the camera is in a liquid when the block at its position is made of it.
package net.minecraft.client.render.camera;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

public class CameraUtil {
    public static boolean isUnderLiquid(ICamera camera, World world, Material material, float partialTicks) {
        return world.getBlockMaterial(MathHelper.floor(camera.getX(partialTicks)), MathHelper.floor(camera.getY(partialTicks)), MathHelper.floor(camera.getZ(partialTicks))) == material;
    }
}
