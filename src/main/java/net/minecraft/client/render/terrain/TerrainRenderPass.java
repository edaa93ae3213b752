package net.minecraft.client.render.terrain;

/**
 * Has no state or behaviour, and the renderers shown never reference it.
 */
public class TerrainRenderPass {
}
