// Stand-in for the base game's texture manager: loads textures by path from the packs and drives the TextureRegistry atlases.
package net.minecraft.client.render;

import com.mojang.logging.LogUtils;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.texture.Texture;
import net.minecraft.client.render.texture.stitcher.AtlasStitcher;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.texturepack.TexturePackList;
import net.minecraft.client.util.helper.Textures;

import org.slf4j.Logger;

public class TextureManager {
    private static final Logger LOGGER = LogUtils.getLogger();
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

    // Uploads each path texture again from the packs, then runs preinit and init on each atlas; an
    // atlas that fails (e.g. one with no icons) adds its exception to the errors.
    public void refreshTextures(List<Throwable> errors) {
        pathToTextureMap.forEach(this::upload);
        for (AtlasStitcher atlas : TextureRegistry.stitcherMap.values()) {
            try {
                atlas.preinit();
                atlas.init();
            } catch (Exception e) {
                errors.add(e);
            }
        }
    }

    public void refreshTexturesAndDisplayErrors() {
        List<Throwable> errors = new ArrayList<>();
        refreshTextures(errors);
        for (Throwable error : errors) {
            LOGGER.error("Failed to refresh textures!", error);
        }
    }

    /**
     * Does nothing in this stub, unlike the base game, which advances its animated textures here.
     */
    public void updateDynamicTextures(boolean paused) {
    }

    public Texture loadTexture(String path) {
        Texture texture = pathToTextureMap.get(path);
        if (texture == null) {
            texture = new Texture();
            texture.generate();
            upload(path, texture);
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

    private void upload(String path, Texture texture) {
        BufferedImage image = getImage(path);
        texture.setupTexture(image != null ? image : Textures.missingTexture, false, false, false);
    }

    public BufferedImage getImage(String path) {
        return Textures.readImage(texturePackList.getResourceAsStream(path));
    }
}
