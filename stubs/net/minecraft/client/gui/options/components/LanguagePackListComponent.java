// Stand-in for the base game's options row for the language pack list: a 20 px row per language, en_US and each lang/<code>.lang of the selected packs; a click picks that language.
package net.minecraft.client.gui.options.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.core.lang.I18n;

public class LanguagePackListComponent implements OptionsComponent {
    private final Minecraft mc = Minecraft.getMinecraft(this);
    // Listed again each tick, so the packs are not read on every layout call of a frame.
    private List<String> languages = this.getLanguages();

    private List<String> getLanguages() {
        List<String> languages = new ArrayList<>(List.of("en_US"));
        for (TexturePack pack : this.mc.texturePackList.selectedTexturePacks()) {
            for (String name : pack.getFileNames("lang/")) {
                String code = name.endsWith(".lang") ? name.substring(0, name.length() - ".lang".length()) : null;
                if (code != null && !languages.contains(code)) {
                    languages.add(code);
                }
            }
        }
        return languages;
    }

    @Override
    public void tick() {
        this.languages = this.getLanguages();
    }

    @Override
    public int getHeight() {
        return this.languages.size() * 20;
    }

    @Override
    public void onMouseClick(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        int row = relativeMouseY / 20;
        if (mouseButton == 0 && row >= 0 && row < this.languages.size()) {
            this.mc.gameSettings.language.value = this.languages.get(row);
            I18n.initialize(this.languages.get(row));
            this.mc.gameSettings.optionChanged(this.mc.gameSettings.language);
        }
    }
}
