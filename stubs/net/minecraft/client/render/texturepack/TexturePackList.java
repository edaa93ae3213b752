// Stand-in for the base game's texture pack list: the default classpath pack plus the packs (folders or zips) under <gameDir>/texturepacks/, all selected, in name order.
package net.minecraft.client.render.texturepack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.colorizer.Colorizers;

public class TexturePackList {
    public final Minecraft mc;
    public final File dataDir;
    // Lowest priority first. Replaced whole on refresh, never changed in place, so the atlas threads read it safely.
    public volatile List<TexturePack> selectedPacks = List.of();
    private final TexturePack defaultTexturePack = new TexturePack("default");
    private List<File> packFiles = List.of();

    public TexturePackList(Minecraft mc, File dataDir) {
        this.mc = mc;
        this.dataDir = dataDir;
        this.loadPacks();
    }

    private List<File> scanPackFiles() {
        File[] files = new File(this.dataDir, "texturepacks").listFiles(f -> f.isDirectory() || f.getName().endsWith(".zip"));
        if (files == null) {
            return List.of();
        }
        Arrays.sort(files);
        return List.of(files);
    }

    private void loadPacks() {
        List<TexturePack> old = this.selectedPacks;
        this.packFiles = this.scanPackFiles();
        List<TexturePack> packs = new ArrayList<>();
        for (File file : this.packFiles) {
            try {
                packs.add(new TexturePack(file));
            } catch (IOException e) {
                throw new TexturePackException("Failed to open texture pack '" + file.getName() + "'", e);
            }
        }
        this.selectedPacks = List.copyOf(packs);
        old.forEach(TexturePack::close);
    }

    public List<TexturePack> selectedTexturePacks() {
        return this.selectedPacks;
    }

    public TexturePack getDefaultTexturePack() {
        return defaultTexturePack;
    }

    public TexturePack getHighestPriorityPack() {
        List<TexturePack> packs = this.selectedPacks;
        return packs.isEmpty() ? defaultTexturePack : packs.get(packs.size() - 1);
    }

    // The last selected pack holding the file wins; the default pack comes last. Null when none has it.
    public TexturePack getHighestPriorityTexturePackWithFile(String path) {
        List<TexturePack> packs = this.selectedPacks;
        for (int i = packs.size() - 1; i >= 0; i--) {
            if (packs.get(i).hasFile(path)) {
                return packs.get(i);
            }
        }
        return defaultTexturePack.hasFile(path) ? defaultTexturePack : null;
    }

    public InputStream getResourceAsStream(String path) {
        TexturePack pack = getHighestPriorityTexturePackWithFile(path);
        return pack == null ? null : pack.getResourceAsStream(path);
    }

    // Reads the packs again, then reloads the atlases and the colour maps from them.
    public void refresh() {
        this.loadPacks();
        this.mc.textureManager.refreshTexturesAndDisplayErrors();
        if (this.mc.theWorld != null) {
            Colorizers.reload();
        }
        Colorizers.update(true);
    }

    // Refreshes only when the packs under texturepacks/ changed since the last load.
    public void refreshIfReady() {
        if (!this.scanPackFiles().equals(this.packFiles)) {
            this.refresh();
        }
    }
}
