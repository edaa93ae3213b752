/*
 * Writes three patterned PNGs into a pack folder, registers an atlas stitcher for that folder, and
 * takes icon coordinates before any refresh. After the texture refresh it reads the uploaded atlas
 * back and checks that each icon's UV rectangle holds its image pixel for pixel, and that a name
 * with no file gets the missing texture. The second test refreshes every atlas, expects no errors,
 * and checks that each painting's icon spans its art's size in pixels. The finally block removes
 * the stitcher and the folder, then refreshes again so the registry matches the real packs.
 */
package net.minecraft.client.render.texture.stitcher;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestClient;
import net.minecraft.client.util.helper.Textures;
import net.minecraft.core.enums.ArtType;

import org.junit.jupiter.api.Test;

/** A pack folder's icons stitched by the texture refresh into an uploaded atlas. */
class AtlasTest {
    /**
     * Since * binds tighter than << and | binds loosest, red is x * 7, green is y * 7 and blue is
     * the tag. x * 7 stays within a byte up to x = 36, so the 32-pixel width gives at most 217 and
     * every pixel of an image differs; the tag tells the three images apart.
     */
    static BufferedImage pattern(int w, int h, int tag) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, 0xFF000000 | x * 7 << 16 | y * 7 << 8 | tag);
            }
        }
        return image;
    }

    static void write(BufferedImage image, File file) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
    }

    // The icon's UV rectangle in the read-back atlas holds exactly the source image.
    static void assertAt(BufferedImage atlas, IconCoordinate icon, BufferedImage source) {
        // UVs are fractions of the atlas, so multiplying by its size and rounding gives the pixel
        // corner; the width and height checks catch a wrong span before the pixel loop.
        int x0 = (int) Math.round(icon.getIconUMin() * atlas.getWidth());
        int y0 = (int) Math.round(icon.getIconVMin() * atlas.getHeight());
        assertEquals(source.getWidth(), (int) Math.round(icon.getIconUMax() * atlas.getWidth()) - x0);
        assertEquals(source.getHeight(), (int) Math.round(icon.getIconVMax() * atlas.getHeight()) - y0);
        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = 0; x < source.getWidth(); x++) {
                assertEquals(source.getRGB(x, y), atlas.getRGB(x0 + x, y0 + y), icon + " at " + x + "," + y);
            }
        }
    }

    @Test
    void packIconsAreStitchedAtTheirUVsAndAMissingIdGetsTheMissingTexture() throws Exception {
        Minecraft mc = TestClient.get();
        // Confirms the registry already holds built-in textures before the new atlas is added
        // alongside them.
        assertTrue(TextureRegistry.hasTexture("minecraft:particle/firefly"));
        File pack = new File(mc.getMinecraftDir(), "texturepacks/packicons");
        BufferedImage a = pattern(16, 16, 1), b = pattern(8, 8, 2), c = pattern(32, 16, 3);
        write(a, new File(pack, "assets/minecraft/textures/packicons/a.png"));
        write(b, new File(pack, "assets/minecraft/textures/packicons/sub/b.png"));
        write(c, new File(pack, "assets/minecraft/textures/packicons/c.png"));
        String missingPath = "/assets/minecraft/textures/block/texture_missing.png";
        AtlasStitcher atlas = TextureRegistry.register("packicons", new AtlasStitcher("textures/packicons", false, false, missingPath));
        try {
            // The icons are taken before the refresh and checked afterwards, so the refresh must
            // fill in these same objects instead of replacing them.
            IconCoordinate ia = TextureRegistry.getTexture("minecraft:packicons/a");
            IconCoordinate ib = TextureRegistry.getTexture("minecraft:packicons/sub/b");
            IconCoordinate ic = TextureRegistry.getTexture("minecraft:packicons/c");
            IconCoordinate none = TextureRegistry.getTexture("minecraft:packicons/none");
            mc.texturePackList.refresh();

            // Area 1088 gives width 2 * 32; rows of height 16 and 8 give 24, so height 32.
            assertEquals(64, atlas.getAtlasWidth());
            assertEquals(32, atlas.getAtlasHeight());
            // Reads the uploaded texture back from the GPU at mip level 0, which confirms the
            // upload as well as the layout.
            BufferedImage uploaded = Textures.getTextureAsImage(atlas.id(), true, 0);
            assertEquals(64, uploaded.getWidth());
            assertEquals(32, uploaded.getHeight());
            assertAt(uploaded, ia, a);
            assertAt(uploaded, ib, b);
            assertAt(uploaded, ic, c);
            assertAt(uploaded, none, ImageIO.read(AtlasTest.class.getResourceAsStream(missingPath)));
        } finally {
            // Unregisters the stitcher before deleting the folder and refreshing, so the final
            // refresh no longer looks for packicons.
            TextureRegistry.stitcherMap.remove("packicons");
            TestClient.deleteTree(pack);
            mc.texturePackList.refresh();
        }
    }

    // The built-in pack's placeholders fill every registered atlas, so none fails to stitch, and
    // each painting keeps its art's size.
    @Test
    void builtInAtlasesRefreshWithoutErrorsAndPaintingsKeepTheirSize() throws Exception {
        Minecraft mc = TestClient.get();
        List<Throwable> errors = new ArrayList<>();
        // refreshTextures gathers failures into the list, so an empty list means every registered
        // atlas stitched.
        mc.textureManager.refreshTextures(errors);
        assertEquals(List.of(), errors);
        for (ArtType art : ArtType.values) {
            IconCoordinate icon = TextureRegistry.getTexture(art.texture);
            // The UV span times the art atlas size gives the icon's pixel size, which must equal
            // the art's size; the art's title labels any failure.
            assertEquals(art.sizeX, (int) Math.round((icon.getIconUMax() - icon.getIconUMin()) * TextureRegistry.artAtlas.getAtlasWidth()), art.title);
            assertEquals(art.sizeY, (int) Math.round((icon.getIconVMax() - icon.getIconVMin()) * TextureRegistry.artAtlas.getAtlasHeight()), art.title);
        }
    }
}
