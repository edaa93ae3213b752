// Stand-in for the base game's saved per-dimension data: the dimension's world type.
package net.minecraft.core.world.save;

import net.minecraft.core.world.type.WorldType;

public class DimensionData {
    private WorldType worldType;

    public DimensionData(WorldType worldType) {
        this.worldType = worldType;
    }

    public WorldType getWorldType() {
        return this.worldType;
    }

    public void setWorldType(WorldType worldType) {
        this.worldType = worldType;
    }
}
