// Stand-in for the base game's shader program: compiles nothing and stays disabled.
package net.minecraft.client.render.shader;

public class Shader {
    public void compile(ShaderProvider provider, String name) {
    }

    public boolean isEnabled() {
        return false;
    }

    public void bind() {
    }

    public void delete() {
    }

    public int getUniform(String name) {
        return -1;
    }

    public void uniformInt(String name, int value) {
    }
}
