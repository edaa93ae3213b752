// Stand-in for the base game's options row for the framerate limit.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.RangeOption;

public class FramerateOptionComponent implements OptionsComponent {
    public final RangeOption option;

    public FramerateOptionComponent(RangeOption option) {
        this.option = option;
    }
}
