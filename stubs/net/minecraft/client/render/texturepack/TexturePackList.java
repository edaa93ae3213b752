// Stand-in for the base game's texture pack list: the default classpath pack plus the selected packs (none).
package net.minecraft.client.render.texturepack;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class TexturePackList {
    public final Minecraft mc;
    public final File dataDir;
    public final List<TexturePack> selectedPacks = new ArrayList<>();
    private final TexturePack defaultTexturePack = new TexturePack("default");

    public TexturePackList(Minecraft mc, File dataDir) {
        this.mc = mc;
        this.dataDir = dataDir;
    }

    public TexturePack getDefaultTexturePack() {
        return defaultTexturePack;
    }

    public TexturePack getHighestPriorityPack() {
        return selectedPacks.isEmpty() ? defaultTexturePack : selectedPacks.get(selectedPacks.size() - 1);
    }

    // The last selected pack holding the file wins; the default pack comes last. Null when none has it.
    public TexturePack getHighestPriorityTexturePackWithFile(String path) {
        for (int i = selectedPacks.size() - 1; i >= 0; i--) {
            if (selectedPacks.get(i).hasFile(path)) {
                return selectedPacks.get(i);
            }
        }
        return defaultTexturePack.hasFile(path) ? defaultTexturePack : null;
    }

    public InputStream getResourceAsStream(String path) {
        TexturePack pack = getHighestPriorityTexturePackWithFile(path);
        return pack == null ? null : pack.getResourceAsStream(path);
    }

    public void refresh() {
    }

    public void refreshIfReady() {
    }
}
