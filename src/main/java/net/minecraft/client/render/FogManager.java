/*
 * Computes the fog colour and brightness and sets the OpenGL fog state for the current camera.
 * updateBrightness moves fogBrightness a little toward a target built from light at the camera,
 * render distance and weather. updateFogColor blends the world fog colour toward the sky colour,
 * applies weather and liquid overrides, darkens by the interpolated brightness, and sets the clear
 * colour. setupFog then loads fogRed/fogGreen/fogBlue as the GL fog colour, so it uses whatever
 * colour updateFogColor last wrote. It then chooses exponential fog under liquid and linear fog
 * otherwise.
 */
package net.minecraft.client.render;

import java.nio.FloatBuffer;

import net.minecraft.client.GLAllocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.PhotoModeScreen;
import net.minecraft.client.gui.modelviewer.ModelViewerScreen;
import net.minecraft.client.option.enums.RenderDistance;
import net.minecraft.client.render.camera.CameraUtil;
import net.minecraft.client.render.colorizer.Colorizers;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.phys.Vec3;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.World;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.NVFogDistance;

import static org.lwjgl.opengl.GL11.*;

public class FogManager {
    /**
     * Passing FOG_MODE_SKY to setupFog makes linear fog start at the camera and end at 80% of the
     * fog distance; any other value keeps the normal range.
     */
    public static final int FOG_MODE_SKY = -1;
    public static final int FOG_MODE_NORMAL = 0;

    public final Minecraft mc;
    public float fogRed;
    public float fogGreen;
    public float fogBlue;
    /**
     * Previous value of fogBrightness, kept so updateFogColor can interpolate between the two by
     * partialTick.
     */
    public float fogBrightnessOld;
    public float fogBrightness;
    /**
     * Reused for every glFogfv call; buffer() overwrites it, so its contents hold only until the
     * next call.
     */
    private final FloatBuffer fogColorBuffer = GLAllocation.createDirectFloatBuffer(16);

    public FogManager(Minecraft mc) {
        this.mc = mc;
    }

    public void updateBrightness() {
        // Saved before stepping so the old and new values bracket one step for interpolation.
        this.fogBrightnessOld = this.fogBrightness;
        float fogModifier = this.mc.theWorld.getCurrentWeather() != null ? this.mc.theWorld.getCurrentWeather().fogDistance : 1.0f;

        // Pulls the weather fog factor back toward 1 by intensity times power: fogDistance 0.5 at
        // full intensity and power stays 0.5, and at zero intensity it becomes 1.
        fogModifier = 1.0f - (1.0f - fogModifier) * this.mc.theWorld.weatherManager.getWeatherIntensity() * this.mc.theWorld.weatherManager.getWeatherPower();

        // Samples light at the floored camera position with partial tick 1.0, the current
        // position.
        float brightnessAtCamera = this.mc.theWorld.getLightBrightness(MathHelper.floor(this.mc.activeCamera.getX(1.0f)), MathHelper.floor(this.mc.activeCamera.getY(1.0f)), MathHelper.floor(this.mc.activeCamera.getZ(1.0f)));

        if (this.mc.fullbright) brightnessAtCamera = 1.0f;

        // Zero at the highest render distance and rising as the setting drops: with highest 4,
        // value 2 and no weather, (4-2)*1/4 = 0.5.
        float renderDistanceModifier = (this.mc.gameSettings.renderDistance.highest - this.mc.gameSettings.renderDistance.value) * fogModifier / this.mc.gameSettings.renderDistance.highest;
        // Lerps from camera light toward full brightness, so shorter render distances give
        // brighter fog even in the dark.
        float newBrightness = brightnessAtCamera * (1.0f - renderDistanceModifier) + renderDistanceModifier;

        // Moves 10% of the way per call: brightness 0.5 toward target 1 becomes 0.55.
        this.fogBrightness += (newBrightness - this.fogBrightness) * 0.1f;
    }

    public void setupFog(int fogMode, float farPlaneDistance, float partialTick) {
        GL11.glFogfv(GL_FOG_COLOR, this.buffer(this.fogRed, this.fogGreen, this.fogBlue, 0.5f));
        GL11.glNormal3f(0.0f, -1.0f, 0.0f);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        // Water is tested before lava, so water wins if both report true.
        if (CameraUtil.isUnderLiquid(this.mc.activeCamera, this.mc.theWorld, Material.water, partialTick)) {
            GL11.glFogi(GL_FOG_MODE, GL_EXP);
            GL11.glFogf(GL_FOG_DENSITY, 0.1f);
        } else if (CameraUtil.isUnderLiquid(this.mc.activeCamera, this.mc.theWorld, Material.lava, partialTick)) {
            GL11.glFogi(GL_FOG_MODE, GL_EXP);
            // Density 2.0 versus 0.1 for water makes lava fog close in far sooner.
            GL11.glFogf(GL_FOG_DENSITY, 2.0f);
        } else {
            // Largest allowed fog distance in blocks, 16 per chunk at the extreme render distance.
            float maxFogDistance = RenderDistance.EXTREME.chunks * 16;
            float fogDistance = farPlaneDistance;
            float fogModifier = this.mc.theWorld.getCurrentWeather() != null ? this.mc.theWorld.getCurrentWeather().fogDistance : 1.0f;

            fogModifier = 1.0f - (1.0f - fogModifier) * this.mc.theWorld.weatherManager.getWeatherIntensity() * this.mc.theWorld.weatherManager.getWeatherPower();

            // The far plane is capped at the extreme distance scaled by the weather factor, so
            // heavy fog weather pulls the fog in.
            if (fogDistance > maxFogDistance * fogModifier) fogDistance = maxFogDistance * fogModifier;

            // Photo mode replaces the capped value with its own fraction of the far plane, so this
            // distance is not capped.
            if (this.mc.currentScreen instanceof PhotoModeScreen) fogDistance = farPlaneDistance * ((PhotoModeScreen) this.mc.currentScreen).getFog(partialTick);

            GL11.glFogi(GL_FOG_MODE, GL_LINEAR);
            GL11.glFogf(GL_FOG_START, fogDistance * 0.25f);
            GL11.glFogf(GL_FOG_END, fogDistance);
            GL11.glFogf(GL_FOG_DENSITY, 1.0f);
            // Overwrites the start and end set just above, so sky fog begins at the camera.
            if (fogMode == FOG_MODE_SKY) {
                GL11.glFogf(GL_FOG_START, 0.0f);
                GL11.glFogf(GL_FOG_END, fogDistance * 0.8f);
            }
            if (OpenGLHelper.enableSphericalFog) GL11.glFogi(NVFogDistance.GL_FOG_DISTANCE_MODE_NV, NVFogDistance.GL_EYE_RADIAL_NV);
            // Applied last, so in the nether fog always starts at the camera, including sky fog.
            if (this.mc.theWorld.dimension == Dimension.nether) GL11.glFogf(GL_FOG_START, 0.0f);
        }

        // Runs in all three branches after the fog setup.
        GL11.glEnable(GL_COLOR_MATERIAL);
        GL11.glColorMaterial(GL_FRONT, GL_AMBIENT);
    }

    public void updateFogColor(float partialTick) {
        World world = this.mc.theWorld;
        // At the highest setting this is 1/1, and each step lower grows the denominator by 1.
        float renderDistanceScale = 1.0f / (this.mc.gameSettings.renderDistance.highest + 1 - this.mc.gameSettings.renderDistance.value);
        // One minus the fourth root: a denominator of 1 gives 0, keeping pure world fog; a
        // denominator of 16 gives 1 - 0.5 = 0.5, halfway to the sky colour.
        renderDistanceScale = 1.0f - (float) Math.pow(renderDistanceScale, 0.25);

        Vec3 skyColor = world.getSkyColor(this.mc.activeCamera, partialTick);
        float rSky = (float) skyColor.x;
        float gSky = (float) skyColor.y;
        float bSky = (float) skyColor.z;
        Vec3 worldColor = world.getFogColor(this.mc.activeCamera, partialTick);
        this.fogRed = (float) worldColor.x;
        this.fogGreen = (float) worldColor.y;
        this.fogBlue = (float) worldColor.z;
        this.fogRed += (rSky - this.fogRed) * renderDistanceScale;
        this.fogGreen += (gSky - this.fogGreen) * renderDistanceScale;
        this.fogBlue += (bSky - this.fogBlue) * renderDistanceScale;

        if (world.getCurrentWeather() != null) {
            // Weather recolours the blended fog with strength intensity times power and returns
            // the new RGB as an array.
            float[] out = world.getCurrentWeather().modifyFogColor(this.fogRed, this.fogGreen, this.fogBlue, world.weatherManager.getWeatherIntensity() * world.weatherManager.getWeatherPower());
            this.fogRed = out[0];
            this.fogGreen = out[1];
            this.fogBlue = out[2];
        }

        // Liquid colours replace everything computed above, including the weather result.
        if (CameraUtil.isUnderLiquid(this.mc.activeCamera, world, Material.water, partialTick)) {
            this.fogRed = 0.02f;
            this.fogGreen = 0.02f;
            this.fogBlue = 0.2f;

            if (this.mc.gameSettings.biomeWater.value) {
                int x = MathHelper.floor(this.mc.activeCamera.getX(partialTick));
                int z = MathHelper.floor(this.mc.activeCamera.getZ(partialTick));
                double temp = world.getBlockTemperature(x, z);
                double humid = world.getBlockHumidity(x, z);
                int waterColor = Colorizers.water.getColor(temp, humid);
                // Unpacks the 0xRRGGBB biome water colour into 0..1 channels, then halves them for
                // fog.
                float red = (waterColor >> 16 & 0xff) / 255.0f;
                float green = (waterColor >> 8 & 0xff) / 255.0f;
                float blue = (waterColor & 0xff) / 255.0f;
                red = MathHelper.clamp(red, 0.0f, 1.0f);
                green = MathHelper.clamp(green, 0.0f, 1.0f);
                blue = MathHelper.clamp(blue, 0.0f, 1.0f);
                this.fogRed = red * 0.5f;
                this.fogGreen = green * 0.5f;
                this.fogBlue = blue * 0.5f;
            }
        } else if (CameraUtil.isUnderLiquid(this.mc.activeCamera, world, Material.lava, partialTick)) {
            this.fogRed = 0.6F;
            this.fogGreen = 0.1F;
            this.fogBlue = 0.0F;
        }

        // Brightness interpolated between the last two updateBrightness values; it also darkens
        // the liquid colours.
        float brightness = this.fogBrightnessOld + (this.fogBrightness - this.fogBrightnessOld) * partialTick;
        this.fogRed *= brightness;
        this.fogGreen *= brightness;
        this.fogBlue *= brightness;

        // The model viewer colour is applied after darkening, so it is used as given.
        if (this.mc.currentScreen instanceof ModelViewerScreen) {
            float[] color = ((ModelViewerScreen) this.mc.currentScreen).getBackgroundFogColor();
            this.fogRed = color[0];
            this.fogGreen = color[1];
            this.fogBlue = color[2];
        }

        // The cleared background matches the fog so distant geometry fades into it.
        GL11.glClearColor(this.fogRed, this.fogGreen, this.fogBlue, 0.0f);
    }

    private FloatBuffer buffer(float r, float g, float b, float a) {
        this.fogColorBuffer.clear();
        this.fogColorBuffer.put(r).put(g).put(b).put(a);
        // Flip sets the limit to the four floats just written, so GL reads exactly RGBA.
        this.fogColorBuffer.flip();
        return this.fogColorBuffer;
    }
}
