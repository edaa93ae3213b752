// Stand-in for the JSON library's boolean element.
package com.b100.json.element;

public class JsonBoolean extends JsonElement {
    public boolean value;

    public JsonBoolean(boolean value) {
        this.value = value;
    }
}
