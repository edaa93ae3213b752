// Stand-in for the base game's world renderer state: holds its world, gives it to the shared RenderBlocks and the block entity dispatcher, has the terrain renderer make a chunk renderer per 16-block section of the columns in render distance, marks the sections a block change touches, rebuilds the marked ones each frame, and counts them all as drawn in each pass; draws nothing; hands particle ids to ParticleDispatcher.
package net.minecraft.client.render;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.particle.Particle;
import net.minecraft.client.entity.particle.ParticleDispatcher;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.terrain.ChunkRenderer;
import net.minecraft.core.block.entity.BlockEntity;
import net.minecraft.core.world.World;

public class RenderGlobal {
    private static final int WORLD_HEIGHT = 256;

    public final Minecraft mc;
    public final TextureManager textureManager;
    public World world;
    public final List<ChunkRenderer> chunkRenderers = new ArrayList<>();
    public final List<BlockEntity> globalRenderableTileEntities = new ArrayList<>();

    public RenderGlobal(Minecraft mc, TextureManager textureManager) {
        this.mc = mc;
        this.textureManager = textureManager;
    }

    public void changeWorld(World world) {
        this.world = world;
        if (world != null) {
            world.renderGlobal = this;
        }
        BlockModelDispatcher.getInstance().renderBlocks.blockAccess = world;
        BlockEntityRenderDispatcher.instance.textureManager = this.textureManager;
        BlockEntityRenderDispatcher.instance.font = this.mc.font;
        BlockEntityRenderDispatcher.instance.setWorld(world);
        loadRenderers();
    }

    public void spawnParticle(String id, double x, double y, double z, double motionX, double motionY, double motionZ, int data) {
        Particle particle = ParticleDispatcher.getInstance().getDispatch(id).create(this.world, x, y, z, motionX, motionY, motionZ, data);
        if (particle != null) {
            this.mc.particleEngine.addParticle(particle);
        }
    }

    public void loadRenderers() {
        this.chunkRenderers.clear();
        if (this.world == null) {
            return;
        }
        int distance = this.mc.gameSettings.renderDistance.value;
        for (int x = -distance; x < distance; x++) {
            for (int z = -distance; z < distance; z++) {
                for (int y = 0; y < WORLD_HEIGHT; y += 16) {
                    // No display lists are made here.
                    this.chunkRenderers.add(this.mc.terrainRenderer.createChunkRenderer(this.world, this.globalRenderableTileEntities, x * 16, y, z * 16, 16, 0));
                }
            }
        }
    }

    // A block change marks its own section and those whose faces it may cover.
    public void markBlockNeedsUpdate(int x, int y, int z) {
        for (ChunkRenderer renderer : this.chunkRenderers) {
            renderer.needsUpdate |= renderer.contains(x, y, z, 1);
        }
    }

    public void updateRenderers() {
        for (ChunkRenderer renderer : this.chunkRenderers) {
            renderer.updateRenderer();
        }
    }

    public void deleteRenderListBase() {
    }

    public void updateClouds() {
    }

    public int sortAndRender(ICamera camera, int pass, float partialTicks) {
        return this.chunkRenderers.size();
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
