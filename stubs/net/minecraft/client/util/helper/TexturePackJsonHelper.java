// Stand-in for the base game's pack JSON helper: reads a JSON file from a texture pack into JSON elements.
package net.minecraft.client.util.helper;

import com.b100.json.element.JsonArray;
import com.b100.json.element.JsonBoolean;
import com.b100.json.element.JsonElement;
import com.b100.json.element.JsonObject;
import com.b100.json.element.JsonString;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.client.render.texturepack.TexturePackException;

public class TexturePackJsonHelper {
    public static JsonObject readJsonObject(TexturePack texturePack, String path) {
        try (InputStream stream = texturePack.getResourceAsStream(path)) {
            if (stream == null) {
                throw new TexturePackException("Missing file '" + path + "' in texture pack '" + texturePack.fileName + "'");
            }
            JsonElement element = convert(JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)));
            if (!(element instanceof JsonObject object)) {
                throw new TexturePackException("File '" + path + "' is not a JSON object");
            }
            return object;
        } catch (TexturePackException e) {
            throw e;
        } catch (Exception e) {
            throw new TexturePackException("Failed to read '" + path + "'", e);
        }
    }

    public static JsonArray getArray(JsonObject object, String key) {
        if (!(object.get(key) instanceof JsonArray array)) {
            throw new TexturePackException("Missing array '" + key + "'");
        }
        return array;
    }

    // Numbers are kept as their text, since the element types have no number kind.
    private static JsonElement convert(com.google.gson.JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, com.google.gson.JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = convert(entry.getValue());
                if (value != null) {
                    object.set(entry.getKey(), value);
                }
            }
            return object;
        }
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (com.google.gson.JsonElement item : element.getAsJsonArray()) {
                JsonElement value = convert(item);
                if (value != null) {
                    array.add(value);
                }
            }
            return array;
        }
        if (element.isJsonPrimitive()) {
            if (element.getAsJsonPrimitive().isBoolean()) {
                return new JsonBoolean(element.getAsBoolean());
            }
            return new JsonString(element.getAsString());
        }
        return null;
    }
}
