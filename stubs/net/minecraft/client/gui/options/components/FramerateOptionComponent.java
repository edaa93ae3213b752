// Stand-in for the base game's options row for the framerate limit: a slider over its range.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.RangeOption;

public class FramerateOptionComponent extends ToggleableOptionComponent<RangeOption> {
    public FramerateOptionComponent(RangeOption option) {
        super(option);
    }
}
