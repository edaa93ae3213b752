// Stand-in for the base game's shader sources from a folder: reads them from it.
package net.minecraft.client.render.shader;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public class ShaderProviderExternal implements ShaderProvider {
    public final File directory;

    public ShaderProviderExternal(File directory) {
        this.directory = directory;
    }

    @Override
    public String getShaderSource(String fileName) {
        File file = new File(directory, fileName);
        try {
            return file.isFile() ? Files.readString(file.toPath()) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
