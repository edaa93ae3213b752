// Stand-in for the base game's GL texture: a texture name it generates, binds and deletes, and an image upload.
package net.minecraft.client.render.texture;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import net.minecraft.client.GLAllocation;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class Texture {
    protected int id;

    public Texture() {
    }

    public int id() {
        return id;
    }

    public void generate() {
        delete();
        id = GLAllocation.generateTexture();
    }

    public void bind() {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
    }

    public void delete() {
        if (id != 0) {
            GLAllocation.deleteTexture(id);
            id = 0;
        }
    }

    public void init() {
    }

    public void setupTexture(BufferedImage image, boolean clamp, boolean blur, boolean mipmap) {
        if (id == 0) {
            generate();
        }
        bind();
        int w = image.getWidth();
        int h = image.getHeight();
        int[] argb = image.getRGB(0, 0, w, h, null, 0, w);
        ByteBuffer buffer = BufferUtils.createByteBuffer(w * h * 4);
        for (int c : argb) {
            buffer.put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c).put((byte) (c >>> 24));
        }
        buffer.flip();
        int filter = blur ? GL11.GL_LINEAR : GL11.GL_NEAREST;
        int wrap = clamp ? GL11.GL_CLAMP : GL11.GL_REPEAT;
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrap);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrap);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, w, h, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + id;
    }
}
