/*
 * Looks up a value per key, falling back to the subclass's getDefault(), which getOrDefault
 * evaluates on every lookup, even for present keys.
 */
package net.minecraft.client.util.dispatch;

import java.util.HashMap;
import java.util.Map;

public abstract class Dispatcher<T, U> {
    protected final Map<T, U> dispatches = new HashMap<>();

    public void addDispatch(T key, U value) {
        dispatches.put(key, value);
    }

    public U getDispatch(T key) {
        return dispatches.getOrDefault(key, getDefault());
    }

    protected abstract U getDefault();
}
