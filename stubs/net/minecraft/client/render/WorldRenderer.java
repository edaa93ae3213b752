// Stand-in for the base game's frame renderer: draws the HUD and the open screen in a 2D GUI projection; with a world, runs the world pass (fog, the marked chunk rebuilds, the terrain passes with the lightmap, the block entities, the clouds hooks) through the renderer, and eases the fog brightness each tick; draws no world itself.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ScaledResolution;
import net.minecraft.client.render.block.model.BlockModelDispatcher;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class WorldRenderer {
    public final Minecraft mc;
    public final ItemRenderer itemRenderer;
    public final LightmapHelper lightmapHelper;
    public final FogManager fogManager;
    public boolean zooming;

    public WorldRenderer(Minecraft mc) {
        this.mc = mc;
        this.itemRenderer = new ItemRenderer(mc);
        this.lightmapHelper = new LightmapHelper(mc, this);
        this.fogManager = new FogManager(mc);
    }

    public void updateCameraAndRender(float partialTick) {
        // The block renderer keeps the faces of this frame only.
        BlockModelDispatcher.getInstance().renderBlocks.faces.clear();
        if (mc.theWorld != null) {
            // The lightmap is rebuilt for the frame and bound on unit 1 around the terrain passes.
            // The world target is cleared to the fog colour; the fog reaches the render distance.
            lightmapHelper.update(partialTick);
            fogManager.updateFogColor(partialTick);
            mc.renderer.beginRenderWorld(partialTick);
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            fogManager.setupFog(FogManager.FOG_MODE_NORMAL, mc.gameSettings.renderDistance.value * 16, partialTick);
            GL11.glEnable(GL11.GL_FOG);
            lightmapHelper.enableLightmapRendering();
            mc.renderGlobal.updateRenderers();
            mc.terrainRenderer.renderSolidTerrain(partialTick);
            mc.terrainRenderer.renderTranslucentTerrain(partialTick);
            BlockEntityRenderDispatcher.instance.renderBlockEntities(mc.theWorld, partialTick);
            lightmapHelper.disableLightmapRendering();
            mc.renderer.beginRenderClouds(partialTick);
            mc.renderer.endRenderClouds(partialTick);
            GL11.glDisable(GL11.GL_FOG);
            mc.renderer.endRenderWorld(partialTick);
        }
        if (mc.currentScreen == null && mc.thePlayer == null) {
            return;
        }
        int widthPixels = mc.gameWindow.getWidthPixels();
        int heightPixels = mc.gameWindow.getHeightPixels();
        if (widthPixels <= 0 || heightPixels <= 0) {
            return;
        }
        ScaledResolution resolution = mc.resolution;
        int w = resolution.getScaledWidthScreenCoords();
        int h = resolution.getScaledHeightScreenCoords();
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0D, resolution.getExactScaledWidthScreenCoords(), resolution.getExactScaledHeightScreenCoords(), 0.0D, 1000.0D, 3000.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
        int mx = Mouse.getX() * w / widthPixels;
        int my = h - Mouse.getY() * h / heightPixels - 1;
        // The HUD goes under the open screen while a player is in the world.
        if (mc.thePlayer != null) {
            mc.ingameHud.renderGameOverlay(partialTick);
        }
        if (mc.currentScreen != null) {
            mc.currentScreen.render(mx, my, partialTick);
        }
    }

    public void getMouseOver(float partialTick) {
    }

    public void updateRenderer() {
        lightmapHelper.tick();
        if (mc.theWorld != null) {
            fogManager.updateBrightness();
        }
    }
}
