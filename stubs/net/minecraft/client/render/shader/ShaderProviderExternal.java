// Stand-in for the base game's shader sources from a folder: holds the folder.
package net.minecraft.client.render.shader;

import java.io.File;

public class ShaderProviderExternal implements ShaderProvider {
    public final File directory;

    public ShaderProviderExternal(File directory) {
        this.directory = directory;
    }
}
