// Stand-in for the base game's framebuffer object: a GL framebuffer name that it generates, binds and deletes.
package net.minecraft.client.render;

import org.lwjgl.opengl.ARBFramebufferObject;

public class Framebuffer {
    private int id;

    public void generate() {
        delete();
        id = ARBFramebufferObject.glGenFramebuffers();
    }

    public boolean isGenerated() {
        return id != 0;
    }

    public void bind() {
        ARBFramebufferObject.glBindFramebuffer(ARBFramebufferObject.GL_FRAMEBUFFER, id);
    }

    public void delete() {
        if (id != 0) {
            ARBFramebufferObject.glDeleteFramebuffers(id);
            id = 0;
        }
    }

    public int id() {
        return id;
    }
}
