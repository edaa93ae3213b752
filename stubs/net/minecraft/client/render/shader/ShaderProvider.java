// Stand-in for the base game's shader source provider type.
package net.minecraft.client.render.shader;

public interface ShaderProvider {
}
