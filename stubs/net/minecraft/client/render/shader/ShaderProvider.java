// Stand-in for the base game's shader source provider type: gives the text of a shader file by name.
package net.minecraft.client.render.shader;

public interface ShaderProvider {
    // Null where there is no such file.
    String getShaderSource(String fileName);
}
