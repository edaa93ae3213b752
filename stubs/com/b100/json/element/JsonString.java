// Stand-in for the JSON library's string element.
package com.b100.json.element;

public class JsonString extends JsonElement {
    public String value;

    public JsonString(String value) {
        this.value = value;
    }
}
