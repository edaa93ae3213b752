/*
 * Checks that one 5 by 3 ARGB image keeps every pixel through each conversion in Textures: to an
 * int array and a byte buffer, through a PNG file, and back out of a GL texture, and that a null
 * stream yields the shared missing texture.
 */
package net.minecraft.client.util.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import net.minecraft.client.TestClient;
import net.minecraft.client.render.texture.Texture;

import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/** An image through int[], a ByteBuffer, PNG and a GL texture read-back. */
class TexturesTest {
    @Test
    void anImageSurvivesEveryRoundTripAndANullStreamGivesTheMissingTexture() throws Exception {
        // Started first so that a GL window and context exist for the texture steps.
        TestClient.get();
        int w = 5, h = 3;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Every channel stays below 256 (red at most 200, green 180, alpha 0xA0), so none
                // spills into the next, and alpha differs by row.
                image.setRGB(x, y, (0x40 + 0x30 * y) << 24 | x * 50 << 16 | y * 90 << 8 | 0x17);
            }
        }

        int[] data = Textures.getImageData(image);
        ByteBuffer argb = Textures.readImageToByteBuffer(image);
        for (int i = 0; i < w * h; i++) {
            // Row-major order: i = 7 is pixel (2, 1).
            assertEquals(image.getRGB(i % w, i / w), data[i]);
            assertEquals(data[i], argb.getInt(i * 4));
        }

        File png = Files.createTempFile("textures", ".png").toFile();
        Textures.saveImage(png, image);
        assertArrayEquals(data, Textures.getImageData(Textures.readImage(new FileInputStream(png))));
        png.delete();

        Texture texture = new Texture();
        texture.setupTexture(image, false, false, false);
        try {
            assertArrayEquals(data, Textures.getImageData(Textures.getTextureAsImage(texture.id(), true, 0)));
            BufferedImage opaqueMirrored = Textures.getTextureAsImage(texture.id(), false, 0, true);
            // Source pixel (2, 0) lands at (2, h - 1), so rows come back reversed, and its alpha
            // is forced to 0xFF.
            assertEquals(data[2] | 0xFF000000, opaqueMirrored.getRGB(2, h - 1));

            ByteBuffer rgba = BufferUtils.createByteBuffer(w * h * 4);
            texture.bind();
            GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, rgba);
            assertArrayEquals(data, Textures.getImageData(Textures.getImage(rgba, w, h, true, false)));
        } finally {
            texture.delete();
        }

        assertSame(Textures.missingTexture, Textures.readImage(null));
        assertSame(Textures.missingTexture, Textures.readImageUnhandled(null));
    }
}
