// Stand-in for the base game's titled group of option rows.
package net.minecraft.client.gui.options.components;

import java.util.ArrayList;
import java.util.List;

public class OptionsCategory implements OptionsComponent {
    public final String translationKey;
    public final List<OptionsComponent> components = new ArrayList<>();

    public OptionsCategory(String translationKey) {
        this.translationKey = translationKey;
    }

    public OptionsCategory withComponent(OptionsComponent component) {
        this.components.add(component);
        return this;
    }

    @Override
    public int getHeight() {
        int height = 20;
        for (OptionsComponent component : this.components) {
            height += component.getHeight();
        }
        return height;
    }
}
