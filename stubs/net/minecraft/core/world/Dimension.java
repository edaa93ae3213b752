// Stand-in for the base game's dimensions: a fixed overworld and nether, each with id, name key and default type.
package net.minecraft.core.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.lang.I18n;
import net.minecraft.core.world.type.WorldType;

public class Dimension {
    private static final Map<Integer, Dimension> dimensionList = new HashMap<>();
    public static final Dimension OVERWORLD = new Dimension(0, "dimension.overworld", null, 1.0F, new WorldType());
    public static final Dimension nether = new Dimension(1, "dimension.nether", OVERWORLD, 8.0F, new WorldType());

    public final int id;
    public final String languageKey;
    public Dimension homeDim;
    public final float worldScale;
    public final WorldType defaultWorldType;

    public Dimension(int id, String languageKey, Dimension homeDim, float worldScale, WorldType defaultWorldType) {
        this.id = id;
        this.languageKey = languageKey;
        this.homeDim = homeDim == null ? this : homeDim;
        this.worldScale = worldScale;
        this.defaultWorldType = defaultWorldType;
        dimensionList.put(id, this);
    }

    public static void init() {
    }

    public static Map<Integer, Dimension> getDimensionList() {
        return dimensionList;
    }

    public static float getCoordScale(Dimension from, Dimension to) {
        return from.worldScale / to.worldScale;
    }

    public String getTranslatedName() {
        return I18n.getInstance().translateKey(this.languageKey);
    }
}
