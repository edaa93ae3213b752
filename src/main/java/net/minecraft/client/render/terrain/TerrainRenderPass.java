package net.minecraft.client.render.terrain;

/**
 * Has no state or behaviour, and nothing references it.
 */
public class TerrainRenderPass {
}
