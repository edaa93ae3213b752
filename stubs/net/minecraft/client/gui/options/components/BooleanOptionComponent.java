// Stand-in for the base game's options row for an on/off setting.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.BooleanOption;

public class BooleanOptionComponent implements OptionsComponent {
    public final BooleanOption option;

    public BooleanOptionComponent(BooleanOption option) {
        this.option = option;
    }
}
