// Stand-in for the base game's custom atlas overrides: there are none.
package net.minecraft.client.render.customatlas;

import java.awt.image.BufferedImage;

import net.minecraft.client.render.texturepack.TexturePackList;

public class CustomAtlasHandler {
    public static BufferedImage getTextureOverride(TexturePackList texturePackList, String path) {
        return null;
    }
}
