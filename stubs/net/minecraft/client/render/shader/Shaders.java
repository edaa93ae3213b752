// Stand-in for the base game's shader switch and helpers: shaders are off; sets no uniforms and draws nothing.
package net.minecraft.client.render.shader;

import net.minecraft.client.Minecraft;

public class Shaders {
    public static boolean enableShaders = false;

    public static void setUniforms(Minecraft mc, Shader shader, float partialTicks) {
    }

    public static void drawFullscreenRect() {
    }
}
