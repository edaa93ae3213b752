// Stand-in for the base game's keyed registry: an ordered map from key to entry.
package net.minecraft.core.data.registry;

import java.util.LinkedHashMap;
import java.util.Map;

public class Registry<T> {
    protected final Map<String, T> entries = new LinkedHashMap<>();

    public int size() {
        return this.entries.size();
    }
}
