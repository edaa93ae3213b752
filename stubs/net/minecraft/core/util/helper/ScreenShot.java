// Stand-in for the base game's screenshot writer: reads the framebuffer and saves it as <dir>/screenshots/<date-time>.png.
package net.minecraft.core.util.helper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class ScreenShot {
    public static String saveScreenshot(File gameDir, int width, int height) {
        ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 4);
        GL11.glReadPixels(0, 0, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // GL rows start at the bottom.
                int i = ((height - 1 - y) * width + x) * 4;
                image.setRGB(x, y, (pixels.get(i) & 0xFF) << 16 | (pixels.get(i + 1) & 0xFF) << 8 | pixels.get(i + 2) & 0xFF);
            }
        }
        File folder = new File(gameDir, "screenshots");
        folder.mkdirs();
        File file = new File(folder, new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date()) + ".png");
        try {
            ImageIO.write(image, "png", file);
            return "Saved screenshot as " + file.getName();
        } catch (Exception e) {
            return "Failed to save screenshot: " + e;
        }
    }
}
