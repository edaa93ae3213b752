// Stand-in for the base game's shader program: compiles <name>.vert and <name>.frag from a provider and links them into a GL program; enabled once linked.
package net.minecraft.client.render.shader;

import com.mojang.logging.LogUtils;

import org.lwjgl.opengl.GL20;
import org.slf4j.Logger;

public class Shader {
    private static final Logger LOGGER = LogUtils.getLogger();
    private int program;

    // A missing file or a failed compile or link leaves the shader disabled.
    public void compile(ShaderProvider provider, String name) {
        delete();
        String vertex = provider.getShaderSource(name + ".vert");
        String fragment = provider.getShaderSource(name + ".frag");
        if (vertex == null || fragment == null) {
            LOGGER.warn("Shader '{}' not found", name);
            return;
        }
        int id = GL20.glCreateProgram();
        int vs = attach(id, GL20.GL_VERTEX_SHADER, vertex, name);
        int fs = attach(id, GL20.GL_FRAGMENT_SHADER, fragment, name);
        GL20.glLinkProgram(id);
        GL20.glDeleteShader(vs);
        GL20.glDeleteShader(fs);
        if (GL20.glGetProgrami(id, GL20.GL_LINK_STATUS) == 0) {
            LOGGER.error("Shader '{}' failed to link: {}", name, GL20.glGetProgramInfoLog(id));
            GL20.glDeleteProgram(id);
            return;
        }
        program = id;
    }

    private static int attach(int program, int type, String source, String name) {
        int shader = GL20.glCreateShader(type);
        GL20.glShaderSource(shader, source);
        GL20.glCompileShader(shader);
        if (GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS) == 0) {
            LOGGER.error("Shader '{}' failed to compile: {}", name, GL20.glGetShaderInfoLog(shader));
        }
        GL20.glAttachShader(program, shader);
        return shader;
    }

    public boolean isEnabled() {
        return program != 0;
    }

    public void bind() {
        GL20.glUseProgram(program);
    }

    public void delete() {
        if (program != 0) {
            GL20.glDeleteProgram(program);
            program = 0;
        }
    }

    public int getUniform(String name) {
        return GL20.glGetUniformLocation(program, name);
    }

    public void uniformInt(String name, int value) {
        GL20.glUniform1i(getUniform(name), value);
    }
}
