// Stand-in for the base game's block entity renderer registry: one shared instance holding the texture manager and the font, which RenderGlobal gives it with each world.
package net.minecraft.client.render;

public class BlockEntityRenderDispatcher {
    public static final BlockEntityRenderDispatcher instance = new BlockEntityRenderDispatcher();
    public TextureManager textureManager;
    public Font font;

    public Font getFont() {
        return font;
    }
}
