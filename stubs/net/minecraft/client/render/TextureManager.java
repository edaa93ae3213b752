// Stand-in for the base game's texture manager: hands out Texture objects by path and reads images from the packs; uploads nothing.
package net.minecraft.client.render;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.texture.Texture;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.client.util.helper.Textures;

public class TextureManager {
    public final Minecraft mc;
    public final TexturePackList texturePackList;
    public final GameSettings gameSettings;
    public final Map<Integer, Texture> idToTextureMap = new HashMap<>();
    private final Map<String, Texture> pathToTextureMap = new HashMap<>();

    public TextureManager(Minecraft mc, TexturePackList texturePackList, GameSettings gameSettings) {
        this.mc = mc;
        this.texturePackList = texturePackList;
        this.gameSettings = gameSettings;
    }

    public void refreshTextures(List<Throwable> errors) {
    }

    public void refreshTexturesAndDisplayErrors() {
    }

    public void updateDynamicTextures(boolean paused) {
    }

    public Texture loadTexture(String path) {
        Texture texture = pathToTextureMap.get(path);
        if (texture == null) {
            texture = new Texture();
            texture.generate();
            pathToTextureMap.put(path, texture);
            idToTextureMap.put(texture.id(), texture);
        }
        return texture;
    }

    public void bindTexture(Texture texture) {
        if (texture != null) {
            texture.bind();
        }
    }

    public BufferedImage getImage(String path) {
        return Textures.readImage(texturePackList.getResourceAsStream(path));
    }
}
