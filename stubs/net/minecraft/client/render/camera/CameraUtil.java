// Stand-in for the base game's camera queries: the camera is never inside a liquid.
package net.minecraft.client.render.camera;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.world.World;

public class CameraUtil {
    public static boolean isUnderLiquid(ICamera camera, World world, Material material, float partialTicks) {
        return false;
    }
}
