// Stand-in for the base game's keyed registry: an ordered map from key to entry.
package net.minecraft.core.data.registry;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Registry<T> implements Iterable<T> {
    protected final Map<String, T> entries = new LinkedHashMap<>();

    public int size() {
        return this.entries.size();
    }

    public void register(String key, T item) {
        this.entries.put(key, item);
    }

    public T getItem(String key) {
        return this.entries.get(key);
    }

    @Override
    public Iterator<T> iterator() {
        return this.entries.values().iterator();
    }
}
