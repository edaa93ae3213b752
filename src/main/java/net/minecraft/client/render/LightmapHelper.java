/*
 * Builds a 16x16 RGBA lightmap texture indexed by sky and block light and binds it on texture unit
 * 1, and packs and unpacks the integer lightmap coordinates that vertices carry. tick smooths the
 * world's sky darkening over ticks, and update fills lightmapData from one of four sources
 * (fullbright, custom image, colorized or gray) and uploads it through setLightmapTextureData,
 * which creates the texture on first use. setup loads the per-dimension custom image; update only
 * uses it while customLightmap is non-null. enableLightmapRendering sets a texture matrix that
 * maps packed coordinates onto texel centres. The constructor records itself in a static field
 * that isLightmapEnabled reads.
 */
package net.minecraft.client.render;

import com.mojang.logging.LogUtils;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.Arrays;

import net.minecraft.client.GLAllocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.PhotoModeScreen;
import net.minecraft.client.option.enums.LightmapStyle;
import net.minecraft.client.util.helper.Textures;
import net.minecraft.core.util.helper.Buffer;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

import org.slf4j.Logger;

import static org.lwjgl.opengl.GL13.*;

public class LightmapHelper {
    private static final Logger LOGGER = LogUtils.getLogger();

    // TODO: find another way to mark whether it's enabled, otherwise it will break if there is more than one LightmapHelper instance
    public static boolean isLightmapEnabled() {
        // Reports on the most recently constructed helper, and false before any exists.
        return instance != null && instance.isEnabled();
    }
    private static LightmapHelper instance = null;

    public final Minecraft mc;
    public final WorldRenderer worldRenderer;
    /**
     * Zero means the GL texture has not been created yet; setLightmapTextureData creates it
     * lazily.
     */
    private int lightmapTexture = 0;
    /**
     * Entry i holds the opaque ARGB colour for sky level i / 16 and block level i % 16, so each
     * row is one sky level.
     */
    private final int[] lightmapData = new int[256];
    /**
     * Null when the option is off, no world is loaded or the image was not found.
     */
    public BufferedImage customLightmap;
    /**
     * Value of skyDarkenSmooth one tick earlier, for interpolation by partial tick.
     */
    private float prevSkyDarken;
    public float skyDarkenSmooth;

    public LightmapHelper(Minecraft mc, WorldRenderer worldRenderer) {
        this.mc = mc;
        this.worldRenderer = worldRenderer;
        instance = this;
    }

    public void setup() {
        World world = this.mc.theWorld;
        if (this.mc.gameSettings.customLightmap.value && world != null) {
            int dimension = world.dimension.id;
            // One image per dimension, chosen by the dimension id.
            String path = "/assets/minecraft/textures/environment/lightmap" + dimension + ".png";
            LOGGER.info("Loading custom lightmap '{}'", path);
            this.customLightmap = this.mc.textureManager.getImage(path);
            // The texture manager's missing-texture placeholder counts as not found.
            if (this.customLightmap == Textures.missingTexture) this.customLightmap = null;

            if (this.customLightmap != null) {
                LOGGER.info("Loaded custom lightmap!");
            } else {
                LOGGER.info("No custom lightmap found");
            }
        } else {
            this.customLightmap = null;
        }
    }

    public boolean isEnabled() {
        return this.mc.gameSettings.lightmapStyle.value != LightmapStyle.DISABLED;
    }

    public void tick() {
        World world = this.mc.theWorld; // TODO: have world available as instance field
        if (world == null) return;
        this.prevSkyDarken = this.skyDarkenSmooth;
            float skyDarken = world.skyDarken;
            // A jump of more than 1.5 levels snaps both values, so there is no interpolation
            // across it.
            if (Math.abs(this.skyDarkenSmooth - skyDarken) > 1.5F) {
                this.prevSkyDarken = skyDarken;
                this.skyDarkenSmooth = skyDarken;
          } else {
            // Small changes are eased in with factor 0.99 instead of snapping.
            this.skyDarkenSmooth = MathHelper.lerp(skyDarken, this.skyDarkenSmooth, 0.99F);
          }
    }

    public void update(float partialTicks) {
        World world = this.mc.theWorld; // TODO: have world available as instance field
        // When disabled or with no world, lightmapData and the texture keep their last contents.
        if (!isEnabled() || world == null) return;

        if (this.mc.fullbright) {
            // -1 is 0xFFFFFFFF: opaque white for every light combination.
            Arrays.fill(this.lightmapData, -1);
        } else if (this.mc.gameSettings.customLightmap.value && this.customLightmap != null) {
            generateCustomLightmap(world);
        } else {
            LightmapStyle lightmapStyle = this.mc.gameSettings.lightmapStyle.value;
            if (lightmapStyle == LightmapStyle.COLORIZED) {
                generateColorizedLightmap(world, partialTicks);
            } else if (lightmapStyle == LightmapStyle.GRAY) {
                generateGrayLightmap(world, partialTicks);
            }
        }

        // update lightmap texture
        OpenGLHelper.checkError("pre generate lightmap");
        setLightmapTextureData(this.lightmapData);
        OpenGLHelper.checkError("generate lightmap");
    }

    public void disableLightmapRendering() {
        // Both the client and server active units are switched so texturing on unit 1 is turned
        // off, then both are set back to unit 0 for later calls.
        glClientActiveTexture(GL_TEXTURE1);
        glActiveTexture(GL_TEXTURE1);
        glDisable(GL_TEXTURE_2D);
        glClientActiveTexture(GL_TEXTURE0);
        glActiveTexture(GL_TEXTURE0);
    }

    public void enableLightmapRendering() {
        if (!this.isEnabled()) return;
        OpenGLHelper.checkError("pre enable lightmap");
        glClientActiveTexture(GL_TEXTURE1);
        glActiveTexture(GL_TEXTURE1);
        glMatrixMode(GL_TEXTURE);
        glLoadIdentity();
        // 1/256 after a translate of 8 maps a coordinate c to (c+8)/256; with levels stored times
        // 16, level 0 gives 8/256 and level 15 gives 248/256, the centres of the first and last of
        // 16 texels.
        float scale = 0.00390625f;
        glScalef(scale, scale, scale);
        glTranslatef(8.0f, 8.0f, 8.0f);
        glMatrixMode(GL_MODELVIEW);
        glBindTexture(GL_TEXTURE_2D, this.lightmapTexture);
        glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        glEnable(GL_TEXTURE_2D);
        glClientActiveTexture(GL_TEXTURE0);
        glActiveTexture(GL_TEXTURE0);
        OpenGLHelper.checkError("enable lightmap");
    }

    public void generateGrayLightmap(World world, float partialTicks) {
        boolean smooth = this.mc.gameSettings.ambientOcclusion.value;

        for(int i = 0; i < 256; ++i) {
            int skyLightLevel = i / 16;
            int blockLightLevel = i & 15;
            float brightness;

            // With ambient occlusion on, darkening is fractional and interpolated, so the ramp is
            // sampled between entries.
            if (smooth) {
                float skyDarken = this.prevSkyDarken + (this.skyDarkenSmooth - this.prevSkyDarken) * partialTicks;
                // Photo mode uses the world's raw darkening instead of the tick-smoothed one.
                if (this.mc.currentScreen instanceof PhotoModeScreen) skyDarken = world.skyDarken;

                float modifiedSkylight = Math.max(0.0F, skyLightLevel - skyDarken);
                float light = Math.max(blockLightLevel, modifiedSkylight);
                brightness = MathHelper.getInterpolate(world.worldType.getBrightnessRamp(), light);
            } else {
                int modifiedSkylight = Math.max(0, skyLightLevel - world.skyDarken);
                int light = Math.max(blockLightLevel, modifiedSkylight);
                brightness = world.worldType.getBrightnessRamp()[light];
            }

            // Brightness setting minus 0.5 is the gamma weight, so 0.5 leaves values unchanged.
            brightness = applyGamma(brightness, this.mc.gameSettings.brightness.value - 0.5F);
            brightness = MathHelper.clamp(brightness, 0.0F, 1.0F);

            // Brightness 0.5 gives 127, the colour 0xFF7F7F7F.
            int brightnessI = (int) (brightness * 255);
            int color = (255 << 24) | (brightnessI << 16) | (brightnessI << 8) | brightnessI; // gray color
            this.lightmapData[i] = color;
        }
    }

    public void generateColorizedLightmap(World world, float partialTicks) {
        float ambientBrightness = world.getAmbientBrightness(partialTicks);
        float brightness = this.mc.gameSettings.brightness.value - 0.5f;

        for (int i = 0; i < 256; ++i) {
            // Sky light keeps at least 5% of its ramp value even at zero ambient brightness.
            float skyLight = this.getBrightnessRemoveMinLight(world, i / 16) * (ambientBrightness * 0.95f + 0.05f);
            float blockLight = this.getBrightnessRemoveMinLight(world, i % 16) * 1.5f;
            // During lightning flicker the sky term skips the ambient scaling and uses the full
            // ramp value.
            if (world.lightningFlicker > 0) {
                skyLight = this.getBrightnessRemoveMinLight(world, i / 16);
            }
            float skyRed = skyLight * (ambientBrightness * 0.65f + 0.35f);
            float skyGreen = skyLight * (ambientBrightness * 0.65f + 0.35f);
            float skyBlue = skyLight;
            float torchRed = blockLight;
            // Green and blue fall off faster than red as block light drops: at 0.5 red is 0.5,
            // green 0.41 and blue 0.275, giving torch light a warm tint.
            float torchGreen = blockLight * ((blockLight * 0.6f + 0.4f) * 0.6f + 0.4f);
            float torchBlue = blockLight * (blockLight * blockLight * 0.6f + 0.4f);
            float red = skyRed + torchRed;
            float green = skyGreen + torchGreen;
            float blue = skyBlue + torchBlue;
            // Maps 0..1 onto 0.03..0.99, so no entry is fully black.
            red = red * 0.96f + 0.03f;
            green = green * 0.96f + 0.03f;
            blue = blue * 0.96f + 0.03f;
            red = MathHelper.clamp(red, 0.0f, 1.0f);
            green = MathHelper.clamp(green, 0.0F, 1.0F);
            blue = MathHelper.clamp(blue, 0.0F, 1.0F);
            red = this.applyGamma(red, brightness) * 0.96f + 0.03f;
            green = this.applyGamma(green, brightness) * 0.96f + 0.03f;
            blue = this.applyGamma(blue, brightness) * 0.96f + 0.03f;
            red = MathHelper.clamp(red, 0.0F, 1.0F);
            green = MathHelper.clamp(green, 0.0F, 1.0F);
            blue = MathHelper.clamp(blue, 0.0F, 1.0F);

            this.lightmapData[i] = this.toIntARGB(red, green, blue);
        }
    }

    public void generateCustomLightmap(World world) {
            // Maps ambient brightness 0.2..1 onto 0..1: 0.6 becomes 0.5.
            float ambientBrightness = (world.getAmbientBrightness(1.0F) - 0.2F) / 0.8F;
            float brightness = this.mc.gameSettings.brightness.value;

            // Column used for sky colours, from 0 up to width minus 2 as ambient goes from 0 to 1.
            int skylightX = MathHelper.floor_float(ambientBrightness * (this.customLightmap.getWidth() - 2));

            for(int i = 0; i < 256; ++i) {
                int blockLightIndex = i % 16;
                int skyLightIndex = i / 16;
                // Block light colours come from column 0, rows 16 to 31, and sky colours from rows
                // 0 to 15 of the chosen column, so the image needs at least 32 rows.
                int torchColor = this.customLightmap.getRGB(0, 16 + blockLightIndex);
                int skyColor = this.customLightmap.getRGB(skylightX, skyLightIndex);
                float torchRed = (float)(torchColor >> 16 & 255) / 255.0F;
                float torchGreen = (float)(torchColor >> 8 & 255) / 255.0F;
                float torchBlue = (float)(torchColor >> 0 & 255) / 255.0F;
                float skyRed = (float)(skyColor >> 16 & 255) / 255.0F;
                float skyGreen = (float)(skyColor >> 8 & 255) / 255.0F;
                float skyBlue = (float)(skyColor >> 0 & 255) / 255.0F;
                float red = skyRed + torchRed;
                float green = skyGreen + torchGreen;
                float blue = skyBlue + torchBlue;
                red = MathHelper.clamp(red, 0.0F, 1.0F);
                green = MathHelper.clamp(green, 0.0F, 1.0F);
                blue = MathHelper.clamp(blue, 0.0F, 1.0F);
                // Here gamma uses the raw brightness setting, where the other two generators
                // subtract 0.5.
                red = this.applyGamma(red, brightness);
                green = this.applyGamma(green, brightness);
                blue = this.applyGamma(blue, brightness);
                red = MathHelper.clamp(red, 0.0F, 1.0F);
                green = MathHelper.clamp(green, 0.0F, 1.0F);
                blue = MathHelper.clamp(blue, 0.0F, 1.0F);

                this.lightmapData[i] = this.toIntARGB(red, green, blue);
            }
    }

    public void setLightmapTextureData(int[] data) {
        OpenGLHelper.checkError("pre set lightmap data");

        // Makes sure the shared buffer holds 1024 bytes, four per entry.
        Buffer.checkBufferSize(256 * 4);
        ByteBuffer buffer = Buffer.buffer;
        buffer.clear();

        for (int i = 0; i < data.length; ++i) {
            int color = data[i];
            // Arithmetic shift turns alpha 0xFF into -1, and casting -1 to a byte still writes
            // 0xFF.
            int a = color >> 24;
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = color & 0xFF;

            // Written as R, G, B, A to match the GL_RGBA upload format.
            buffer.put((byte) r);
            buffer.put((byte) g);
            buffer.put((byte) b);
            buffer.put((byte) a);
        }

        // Position and limit are set by hand to exactly the 1024 bytes of a full 16x16 image.
        buffer.position(0);
        buffer.limit(256 * 4);

        if (this.lightmapTexture == 0) {
            this.lightmapTexture = GLAllocation.generateTexture();
            glBindTexture(GL_TEXTURE_2D, this.lightmapTexture);
            // Storage is allocated once with no data; later calls only replace its contents.
            glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, 16, 16, 0, GL_RGBA, GL_UNSIGNED_BYTE, (ByteBuffer) null);
        }

        glBindTexture(GL_TEXTURE_2D, this.lightmapTexture);
        glTexSubImage2D(GL_TEXTURE_2D, 0, 0, 0, 16, 16, GL_RGBA, GL_UNSIGNED_BYTE, buffer);
        // Linear filtering blends neighbouring light levels, and clamping stops the edge texels
        // wrapping to the opposite side.
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP);

        OpenGLHelper.checkError("set lightmap data");
    }

    public int toIntARGB(float red, float green, float blue) {
        int a = 255;
        // Expects 0..1 inputs; 1.0 gives 255 and the truncating cast rounds down.
        int r = (int)(red * 255.0f);
        int g = (int)(green * 255.0f);
        int b = (int)(blue * 255.0f);

        return a << 24 | r << 16 | g << 8 | b;
    }

    public float applyGamma(float color, float gamma) {
        float curved = 1.0f - color;
        // Curved value is 1 - (1 - c)^4, which brightens darker values more.
        curved = 1.0f - curved * curved * curved * curved;
        // Blends the input toward the curve by gamma: c = 0.5 with gamma 0.5 gives 0.25 + 0.46875
        // = 0.71875, and gamma 0 returns c.
        return color * (1.0f - gamma) + curved * gamma;
    }

    public float getBrightnessRemoveMinLight(World world, int i) {
        float brightness = world.worldType.getBrightnessRamp()[i];
        float min = 0.05F;
        // Rescales so a ramp value of 0.05 maps to 0 and 1 stays 1; values below 0.05 become
        // negative.
        return (brightness - min) / (1.0F - min);
    }

    public static int getLightmapCoord(int skylight, int blocklight) {
        // Each level is stored times 16 in its own 16-bit half, sky high and block low: sky 15,
        // block 15 gives 240 in both halves.
        return (skylight << 20) | (blocklight << 4);
    }

    public static int getOverbrightLightmapCoord(int skylight) {
        // this does not produce over 100% light on its own
        // what it does instead is that it keeps the skylight while making the blocklight 100%
        // this way, you can light up caves and stuff
        int blocklight = 15;
        return getLightmapCoord(skylight, blocklight);
    }

    /**
     * Returns the maximum value of each component between 2 lightmap coords. This cannot be achieved with simple
     * integer operations, so we do some minor shifting.
     */
    public static int max(int lightmapCoord1, int lightmapCoord2) {
        // Halves are compared separately so a larger block value cannot outweigh a smaller sky
        // value.
        int sky1 = lightmapCoord1 >> 16;
        int sky2 = lightmapCoord2 >> 16;
        int block1 = lightmapCoord1 & 0xFFFF;
        int block2 = lightmapCoord2 & 0xFFFF;
        return Math.max(sky1, sky2) << 16 | Math.max(block1, block2);
    }

    public static int avg(int lmc0, int lmc1) {
        int sky0 = lmc0 >> 16;
        int sky1 = lmc1 >> 16;
        int block0 = lmc0 & 0xFFFF;
        int block1 = lmc1 & 0xFFFF;

        // Addition binds tighter than the shift, so this is (sky0 + sky1) >> 1: 240 and 0 give
        // 120.
        int sky = sky0 + sky1 >> 1;
        int block = block0 + block1 >> 1;
        return sky << 16 | block;
    }

    public static int avg(int lmc0, int lmc1, int lmc2, int lmc3) {
        // Averages the pairs first, so each halving rounds down separately.
        return avg(
                avg(lmc0, lmc1),
                avg(lmc2, lmc3));
    }

    public static void setLightmapCoord(int skylight, int blocklight) {
        // Levels are multiplied by 16 to match the packed format; block light goes on the s axis
        // and sky light on t, matching the row layout of lightmapData.
        glMultiTexCoord2f(GL_TEXTURE1, blocklight * 16.0f, skylight * 16.0f);
    }

    public static void setLightmapCoord(int lightmapCoord) {
        // The halves are already scaled by 16 and are passed to GL unchanged.
        int sky = lightmapCoord >> 16;
        int block = lightmapCoord & 0xFFFF;

        glMultiTexCoord2f(GL_TEXTURE1, block, sky);
    }

    public static int setBlocklightValue(int lightmapCoord, int blocklight) {
        // Keeps the sky half and replaces the block half with blocklight times 16.
        return (lightmapCoord & 0xFFFF0000) | blocklight << 4;
    }

    public static int setSkylightValue(int lightmapCoord, int skylight) {
        // Keeps the block half and replaces the sky half with skylight times 16.
        return (lightmapCoord & 0xFFFF) | skylight << 20;
    }
}
