// Stand-in for the base game's living entity: body rotation and health; no AI.
package net.minecraft.core.entity;

import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.World;

public class Mob extends Entity {
    public float yBodyRot;
    public int health = 20;

    public Mob(World world) {
        super(world);
    }

    public int getHealth() {
        return this.health;
    }

    public HitResult rayTrace(double reach, float partialTicks) {
        return null;
    }
}
