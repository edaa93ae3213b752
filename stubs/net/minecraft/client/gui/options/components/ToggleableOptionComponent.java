// Stand-in for the base game's options row that steps a setting to its next state.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.Option;
import net.minecraft.core.util.helper.Toggleable;

public class ToggleableOptionComponent<T extends Option<?> & Toggleable> implements OptionsComponent {
    public final T option;

    public ToggleableOptionComponent(T option) {
        this.option = option;
    }
}
