// Stand-in for the base game's GL allocator: hands out texture names from glGenTextures, keeps their list and makes direct float buffers.
package net.minecraft.client;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class GLAllocation {
    public static final List<Integer> textureNames = new ArrayList<>();

    public static synchronized int generateTexture() {
        int id = GL11.glGenTextures();
        textureNames.add(id);
        return id;
    }

    public static synchronized void deleteTexture(int id) {
        textureNames.remove(Integer.valueOf(id));
        GL11.glDeleteTextures(id);
    }

    public static synchronized void deleteTexturesAndDisplayLists() {
        for (int id : textureNames) {
            GL11.glDeleteTextures(id);
        }
        textureNames.clear();
    }

    public static FloatBuffer createDirectFloatBuffer(int size) {
        return ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }
}
