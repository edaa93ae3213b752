// Stand-in for the base game's block entity renderer registry: one shared instance holding the texture manager and the font, which RenderGlobal gives it with each world, and a renderer per block entity class (the mob spawner's), to which it hands each block entity of the world every frame.
package net.minecraft.client.render;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.render.blockentity.BlockEntityRenderer;
import net.minecraft.client.render.blockentity.MobSpawnerRenderer;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.block.entity.BlockEntity;
import net.minecraft.core.block.entity.MobSpawnerBlockEntity;
import net.minecraft.core.world.World;

public class BlockEntityRenderDispatcher {
    public static final BlockEntityRenderDispatcher instance = new BlockEntityRenderDispatcher();
    public final Map<Class<? extends BlockEntity>, BlockEntityRenderer<?>> renderers = new HashMap<>();
    public TextureManager textureManager;
    public Font font;

    private BlockEntityRenderDispatcher() {
        this.renderers.put(MobSpawnerBlockEntity.class, new MobSpawnerRenderer());
        for (BlockEntityRenderer<?> renderer : this.renderers.values()) {
            renderer.setRenderDispatcher(this);
        }
    }

    public Font getFont() {
        return font;
    }

    public void setWorld(World world) {
        for (BlockEntityRenderer<?> renderer : this.renderers.values()) {
            renderer.onWorldChanged(world);
        }
    }

    // Each block entity at its block position.
    @SuppressWarnings("unchecked")
    public void renderBlockEntities(World world, float partialTicks) {
        for (Map.Entry<List<Integer>, BlockEntity> entry : world.blockEntities.entrySet()) {
            BlockEntityRenderer<BlockEntity> renderer = (BlockEntityRenderer<BlockEntity>) this.renderers.get(entry.getValue().getClass());
            List<Integer> pos = entry.getKey();
            if (renderer != null) {
                renderer.doRender(Tessellator.instance, entry.getValue(), pos.get(0), pos.get(1), pos.get(2), partialTicks);
            }
        }
    }
}
