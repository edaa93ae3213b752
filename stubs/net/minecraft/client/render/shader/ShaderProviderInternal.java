// Stand-in for the base game's built-in shader sources: holds the classpath folder.
package net.minecraft.client.render.shader;

public class ShaderProviderInternal implements ShaderProvider {
    public final String path;

    public ShaderProviderInternal(String path) {
        this.path = path;
    }
}
