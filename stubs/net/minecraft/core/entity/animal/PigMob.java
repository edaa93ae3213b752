// Stand-in for the base game's pig: a plain mob.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class PigMob extends Mob {
    public PigMob(World world) {
        super(world);
    }
}
