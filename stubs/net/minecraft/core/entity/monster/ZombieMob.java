// Stand-in for the base game's zombie: a plain mob.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class ZombieMob extends Mob {
    public ZombieMob(World world) {
        super(world);
    }
}
