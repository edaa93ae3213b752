// Stand-in for the JSON library's array element: a list of elements.
package com.b100.json.element;

import java.util.ArrayList;
import java.util.List;

public class JsonArray extends JsonElement {
    public final List<JsonElement> list = new ArrayList<>();

    public int length() {
        return list.size();
    }

    public JsonElement get(int index) {
        return list.get(index);
    }

    public JsonArray add(JsonElement element) {
        list.add(element);
        return this;
    }
}
