// Stand-in for the base game's options row with a slider for a float setting.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.FloatOption;

public class FloatOptionComponent implements OptionsComponent {
    public final FloatOption option;

    public FloatOptionComponent(FloatOption option) {
        this.option = option;
    }
}
