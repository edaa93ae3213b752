// Stand-in for the base game's ray-trace result: a block face or an entity.
package net.minecraft.core.util.phys;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.util.helper.Side;

public class HitResult {
    public HitType hitType;
    public int x;
    public int y;
    public int z;
    public Side side;
    public Vec3 location;
    public Entity entity;

    public enum HitType {
        TILE,
        ENTITY
    }
}
