/*
 * Checks the world renderer's 16x16 lightmap texture in three cases: the gray style against the
 * world type's brightness ramp, the colorized style's warm torch light, and a custom lightmap from
 * a temporary texture pack. The PNG written into that pack has known sky and torch colours, so
 * each custom pixel can be predicted. frame runs a tick and a frame, then reads the texture back
 * through reflection. The world, the settings and the pack are restored afterwards.
 */
package net.minecraft.client.render;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestClient;
import net.minecraft.client.option.enums.LightmapStyle;
import net.minecraft.client.util.helper.Textures;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

/** The world renderer's lightmap, per style and from a custom PNG, read back from unit 1. */
class LightmapTest {
    // Runs a tick and a frame, which leaves unit 1 disabled, then reads back the lightmap texture.
    static BufferedImage frame(Minecraft mc) throws Exception {
        mc.runTick();
        mc.worldRenderer.updateCameraAndRender(1.0F);
        // Unit 1's enable state is read, then unit 0 is made active again so later GL calls act on
        // the default unit.
        GL13.glActiveTexture(GL13.GL_TEXTURE1);
        boolean enabled = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        assertFalse(enabled);
        // The texture handle is a private field, read by reflection. A handle of 0 would mean no
        // lightmap exists.
        Field field = LightmapHelper.class.getDeclaredField("lightmapTexture");
        field.setAccessible(true);
        int texture = (int) field.get(mc.worldRenderer.lightmapHelper);
        assertNotEquals(0, texture);
        BufferedImage image = Textures.getTextureAsImage(texture, true, 0);
        assertEquals(16, image.getWidth());
        assertEquals(16, image.getHeight());
        return image;
    }

    @Test
    void eachStyleAndTheCustomPngGiveTheLightmap() throws Exception {
        Minecraft mc = TestClient.get();
        LightmapStyle style = mc.gameSettings.lightmapStyle.value;
        boolean custom = mc.gameSettings.customLightmap.value;
        float brightness = mc.gameSettings.brightness.value;
        // Rows 0-15: sky colours (green from level 8); rows 16-31: torch colours (red even, blue odd).
        BufferedImage png = new BufferedImage(2, 32, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 16; i++) {
            png.setRGB(0, i, i >= 8 ? 0x00FF00 : 0);
            png.setRGB(0, 16 + i, i % 2 == 0 ? 0xFF0000 : 0x0000FF);
        }
        File pack = new File(mc.getMinecraftDir(), "texturepacks/lightmap");
        File file = new File(pack, "assets/minecraft/textures/environment/lightmap0.png");
        file.getParentFile().mkdirs();
        ImageIO.write(png, "png", file);
        try {
            mc.texturePackList.refreshIfReady();
            // Brightness is fixed so that the gray values depend only on the ramp.
            mc.gameSettings.brightness.value = 0.5F;
            mc.gameSettings.customLightmap.set(false);
            mc.gameSettings.lightmapStyle.set(LightmapStyle.GRAY);
            mc.startWorld("lightmap", "Lightmap", 0L);
            assertNotNull(mc.theWorld);

            BufferedImage gray = frame(mc);
            float[] ramp = mc.theWorld.worldType.getBrightnessRamp();
            for (int sky = 0; sky < 16; sky++) {
                for (int block = 0; block < 16; block++) {
                    // Gray takes the brighter of the two light levels from the ramp. With sky 3
                    // and block 10 it uses ramp[10], and a ramp value of 0.5 gives 127.
                    int v = (int) (ramp[Math.max(sky, block)] * 255);
                    // The image's x is the block light level and its y is the sky light level.
                    assertEquals(0xFF000000 | v << 16 | v << 8 | v, gray.getRGB(block, sky));
                }
            }

            mc.gameSettings.lightmapStyle.set(LightmapStyle.COLORIZED);
            // Pixel (8, 0) is block light 8 with no sky light.
            int torch = frame(mc).getRGB(8, 0);
            // Dim torch light is warm: red over green over blue.
            assertTrue((torch >> 16 & 255) > (torch >> 8 & 255) && (torch >> 8 & 255) > (torch & 255), Integer.toHexString(torch));

            mc.gameSettings.customLightmap.set(true);
            BufferedImage customMap = frame(mc);
            for (int sky = 0; sky < 16; sky++) {
                for (int block = 0; block < 16; block++) {
                    // The torch channel alternates red and blue by block level, and sky levels
                    // from 8 add green. The custom map combines the PNG's two columns of colours
                    // this way.
                    int expected = 0xFF000000 | (block % 2 == 0 ? 0xFF0000 : 0x0000FF) | (sky >= 8 ? 0x00FF00 : 0);
                    assertEquals(expected, customMap.getRGB(block, sky), block + "," + sky);
                }
            }
        } finally {
            // The world is closed first, then the settings are restored and the pack is removed
            // and rescanned.
            mc.changeWorld(null);
            mc.gameSettings.lightmapStyle.set(style);
            mc.gameSettings.customLightmap.set(custom);
            mc.gameSettings.brightness.value = brightness;
            TestClient.deleteTree(pack);
            mc.texturePackList.refreshIfReady();
        }
    }
}
