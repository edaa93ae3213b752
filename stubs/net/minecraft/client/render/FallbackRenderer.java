// Stand-in for the base game's renderer without shaders: draws straight to the window; every hook does nothing.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;

public class FallbackRenderer implements Renderer {
    public final Minecraft mc;

    public FallbackRenderer(Minecraft mc) {
        this.mc = mc;
    }

    @Override
    public void beginRenderGame(float partialTicks) {
    }

    @Override
    public void endRenderGame(float partialTicks) {
    }

    @Override
    public void beginRenderWorld(float partialTicks) {
    }

    @Override
    public void endRenderWorld(float partialTicks) {
    }

    @Override
    public void beginRenderClouds(float partialTicks) {
    }

    @Override
    public void endRenderClouds(float partialTicks) {
    }

    @Override
    public void reload() {
    }

    @Override
    public void delete() {
    }

    @Override
    public void create() {
    }

    @Override
    public int getRenderWidth() {
        return mc.gameWindow.getWidthPixels();
    }

    @Override
    public int getRenderHeight() {
        return mc.gameWindow.getHeightPixels();
    }
}
