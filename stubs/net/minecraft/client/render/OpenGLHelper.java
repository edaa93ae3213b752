// Stand-in for the base game's GL helper: reads the capability flags from the context, switches shaders on where GL 2.0 is there and the disableShaders option is off, and logs GL errors.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.shader.Shaders;

import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLCapabilities;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpenGLHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger(OpenGLHelper.class);

    public static boolean gl20;
    public static boolean enableSphericalFog;

    public static void testCapabilities(Minecraft mc) {
        GLCapabilities caps = GL.getCapabilities();
        gl20 = caps.OpenGL20;
        Shaders.enableShaders = gl20 && !mc.gameSettings.disableShaders.value;
    }

    public static void checkError(String location) {
        int error = GL11.glGetError();
        if (error != GL11.GL_NO_ERROR) {
            LOGGER.error("OpenGL error 0x{} at '{}'", Integer.toHexString(error), location);
        }
    }
}
