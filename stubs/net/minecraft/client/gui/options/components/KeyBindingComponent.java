// Stand-in for the base game's options row showing one key binding.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.KeyBinding;

public class KeyBindingComponent implements OptionsComponent {
    public final KeyBinding binding;

    public KeyBindingComponent(KeyBinding binding) {
        this.binding = binding;
    }

    public void update() {
    }
}
