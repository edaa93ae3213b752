// Stand-in for the JSON library's element base type.
package com.b100.json.element;

public abstract class JsonElement {
    public JsonString getAsString() {
        return (JsonString) this;
    }
}
