// Stand-in for the base game's portal handler: teleporting does nothing.
package net.minecraft.core.world;

import net.minecraft.core.entity.Entity;

public class PortalHandler {
    public void teleportEntity(World world, Entity entity, Dimension from, Dimension to) {
    }
}
