// Stand-in for the base game's built-in shader sources: reads them from a folder on the class path.
package net.minecraft.client.render.shader;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class ShaderProviderInternal implements ShaderProvider {
    public final String path;

    public ShaderProviderInternal(String path) {
        this.path = path;
    }

    @Override
    public String getShaderSource(String fileName) {
        try (InputStream in = ShaderProviderInternal.class.getResourceAsStream(path + fileName)) {
            return in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
