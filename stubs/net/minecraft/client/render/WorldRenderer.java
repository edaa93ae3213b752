// Stand-in for the base game's frame renderer: draws the open screen in a 2D GUI projection; renders no world.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ScaledResolution;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class WorldRenderer {
    public final Minecraft mc;
    public final ItemRenderer itemRenderer;
    public final LightmapHelper lightmapHelper;
    public boolean zooming;

    public WorldRenderer(Minecraft mc) {
        this.mc = mc;
        this.itemRenderer = new ItemRenderer(mc);
        this.lightmapHelper = new LightmapHelper(mc, this);
    }

    public void updateCameraAndRender(float partialTick) {
        if (mc.currentScreen == null) {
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
        mc.currentScreen.render(mx, my, partialTick);
    }

    public void getMouseOver(float partialTick) {
    }

    public void updateRenderer() {
    }
}
