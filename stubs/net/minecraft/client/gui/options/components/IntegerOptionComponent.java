// Stand-in for the base game's options row for an integer setting.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.IntegerOption;

public class IntegerOptionComponent implements OptionsComponent {
    public final IntegerOption option;

    public IntegerOptionComponent(IntegerOption option) {
        this.option = option;
    }
}
