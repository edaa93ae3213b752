/*
 * Writes a zip pack holding a grass map and a water map into the client's texturepacks folder,
 * refreshes the pack list, and starts a world so the colour maps load. It then checks that grass
 * lookups return the pixel at the given coordinates, that the 1×1 water map returns its single
 * colour everywhere, and that the sky, with no map in the pack, is disabled. The finally block
 * closes the world, deletes the zip and refreshes again, so later tests see the packs as before.
 */
package net.minecraft.client.render.colorizer;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestClient;

import org.junit.jupiter.api.Test;

/** Colour maps from a zipped pack, loaded when a world starts. */
class ColorizerTest {
    /**
     * closeEntry ends each PNG before the next entry starts in the same stream.
     */
    static void put(ZipOutputStream zip, String path, BufferedImage image) throws Exception {
        zip.putNextEntry(new ZipEntry(path));
        ImageIO.write(image, "png", zip);
        zip.closeEntry();
    }

    @Test
    void colourMapsFromAPackGiveTheMappedPixelAndAMissingMapDisables() throws Exception {
        Minecraft mc = TestClient.get();
        BufferedImage grass = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 256; y++) {
            for (int x = 0; x < 256; x++) {
                // Red holds x and green holds y, so any colour a lookup returns shows which pixel
                // was read; blue is fixed at 0x40.
                grass.setRGB(x, y, x << 16 | y << 8 | 0x40);
            }
        }
        BufferedImage water = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        water.setRGB(0, 0, 0x123456);
        File zipFile = new File(mc.getMinecraftDir(), "texturepacks/colours.zip");
        zipFile.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile))) {
            put(zip, "assets/minecraft/textures/colormap/grass/default.png", grass);
            put(zip, "assets/minecraft/textures/colormap/water/default.png", water);
        }
        try {
            mc.texturePackList.refreshIfReady();
            mc.startWorld("colours", "Colours", 0L);
            assertNotNull(mc.theWorld);

            // 0.25 * 255 = 63.75 and 0.75 * 255 = 191.25 match column 63 (0x3F) and row 191
            // (0xBF); the low 24 bits are masked to drop alpha.
            assertEquals(0x3FBF40, Colorizers.grass.getColor(0.25, 0.75) & 0xFFFFFF);
            assertEquals(0xFF0040, Colorizers.grass.getColor(1.0, 0.0) & 0xFFFFFF);
            assertEquals(0x123456, Colorizers.water.getColor(0.0, 0.0) & 0xFFFFFF);
            assertEquals(0x123456, Colorizers.water.getColor(0.9, 0.3) & 0xFFFFFF);
            // No sky map is in the pack, so the sky colorizer is off and getColor gives -1.
            assertFalse(Colorizers.sky.isEnabled());
            assertEquals(-1, Colorizers.sky.getColor(0.5, 0.5));
        } finally {
            mc.changeWorld(null);
            zipFile.delete();
            mc.texturePackList.refreshIfReady();
        }
    }
}
