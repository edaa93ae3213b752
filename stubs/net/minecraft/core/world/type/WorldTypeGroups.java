// Stand-in for the base game's world type groups: a group maps dimensions to world types.
package net.minecraft.core.world.type;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.world.Dimension;

public class WorldTypeGroups {
    public static class Group {
        public final Map<Dimension, WorldType> types = new HashMap<>();

        public WorldType get(Dimension dimension) {
            return this.types.get(dimension);
        }
    }
}
