// Stand-in for the base game's options page: a title key, an icon and a list of rows.
package net.minecraft.client.gui.options.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.options.components.OptionsComponent;
import net.minecraft.core.item.ItemStack;

public class OptionsPage {
    private final String translationKey;
    private final ItemStack icon;
    private final List<OptionsComponent> components = new ArrayList<>();

    public OptionsPage(String translationKey, ItemStack icon) {
        this.translationKey = translationKey;
        this.icon = icon;
    }

    public OptionsPage withComponent(OptionsComponent component) {
        this.components.add(component);
        return this;
    }

    public void initComponents(Minecraft mc) {
    }

    public List<OptionsComponent> getComponents() {
        return this.components;
    }

    public String getTranslationKey() {
        return this.translationKey;
    }

    public ItemStack getIcon() {
        return this.icon;
    }
}
