// Stand-in for the base game's facing directions; an entity's facing is reported as NONE.
package net.minecraft.core.util.helper;

import net.minecraft.core.entity.Entity;

public enum Direction {
    NONE,
    NORTH,
    SOUTH,
    WEST,
    EAST,
    UP,
    DOWN;

    public static Direction getDirection(Entity entity) {
        return NONE;
    }

    public static Direction getHorizontalDirection(Entity entity) {
        return NONE;
    }

    public static Direction getVerticalDirection(Entity entity) {
        return NONE;
    }
}
