// Stand-in for the base game's options row showing one key binding: a click starts capturing the next key or mouse button for it.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.gui.options.OptionsScreen;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.core.lang.I18n;

public class KeyBindingComponent implements OptionsComponent {
    public final KeyBinding binding;
    public String keyName;

    public KeyBindingComponent(KeyBinding binding) {
        this.binding = binding;
        this.update();
    }

    public void update() {
        this.keyName = this.binding.getKeyName();
    }

    @Override
    public void onMouseClick(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        OptionsScreen.pickingKeyBinding = this.binding;
        OptionsScreen.pickingKeyBindingComponent = this;
    }

    @Override
    public String getSearchLabel() {
        return I18n.getInstance().translateKey(this.binding.getId());
    }
}
