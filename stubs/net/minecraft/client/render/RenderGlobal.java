// Stand-in for the base game's world renderer state: holds its world; builds and draws no chunks.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.core.world.World;

public class RenderGlobal {
    public final Minecraft mc;
    public final TextureManager textureManager;
    public World world;

    public RenderGlobal(Minecraft mc, TextureManager textureManager) {
        this.mc = mc;
        this.textureManager = textureManager;
    }

    public void changeWorld(World world) {
        this.world = world;
    }

    public void loadRenderers() {
    }

    public void deleteRenderListBase() {
    }

    public void updateClouds() {
    }

    public int sortAndRender(ICamera camera, int pass, float partialTicks) {
        return 0;
    }

    public void callAllDisplayLists(int pass, float partialTicks) {
    }

    public String getRendererDebugInfo() {
        return "C: 0/0";
    }

    public String getEntityDebugInfo() {
        return "E: 0/0";
    }
}
