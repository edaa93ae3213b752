// Stand-in for the base game's first-person camera: follows its entity.
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Mob;

public class EntityCameraFirstPerson extends EntityCamera {
    public EntityCameraFirstPerson(Minecraft mc, Mob entity) {
        super(mc, entity);
    }
}
