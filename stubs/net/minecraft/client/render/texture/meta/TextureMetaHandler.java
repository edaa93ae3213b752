// Stand-in for the base game's texture metadata: holds no entries.
package net.minecraft.client.render.texture.meta;

import java.io.InputStream;

public class TextureMetaHandler {
    public void reset() {
    }

    public void loadFromStream(InputStream stream) {
    }

    public boolean has(String key) {
        return false;
    }

    public <T> T get(String key, Class<T> type) {
        return null;
    }

    public <T> T getOrDefault(String key, T defaultValue, Class<T> type) {
        return defaultValue;
    }
}
