// Stand-in for the base game's shared scratch buffer for texture uploads and reads.
package net.minecraft.core.util.helper;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Buffer {
    public static ByteBuffer buffer = ByteBuffer.allocateDirect(1024).order(ByteOrder.nativeOrder());

    public static void checkBufferSize(int size) {
        if (buffer.capacity() < size) {
            buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        }
    }

    public static void reset() {
        buffer.clear();
    }

    public static int getInt(int index) {
        return buffer.get(index);
    }

    public static void put(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        checkBufferSize(w * h * 4);
        buffer.clear();
        for (int argb : pixels) {
            buffer.put((byte) (argb >> 16));
            buffer.put((byte) (argb >> 8));
            buffer.put((byte) argb);
            buffer.put((byte) (argb >> 24));
        }
        buffer.flip();
    }
}
