// Stand-in for the JSON library's object element: a map of named elements.
package com.b100.json.element;

import java.util.LinkedHashMap;
import java.util.Map;

public class JsonObject extends JsonElement {
    public final Map<String, JsonElement> map = new LinkedHashMap<>();

    public boolean has(String key) {
        return map.containsKey(key);
    }

    public JsonElement get(String key) {
        return map.get(key);
    }

    public JsonObject set(String key, JsonElement value) {
        map.put(key, value);
        return this;
    }

    public boolean getBoolean(String key) {
        return map.get(key) instanceof JsonBoolean b && b.value;
    }
}
