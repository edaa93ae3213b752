// Stand-in for the base game's options row for choosing a tooltip style: a slider over the styles.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.EnumOption;

public class TooltipPickerComponent<E extends Enum<E>> extends ToggleableOptionComponent<EnumOption<E>> {
    public TooltipPickerComponent(EnumOption<E> option) {
        super(option);
    }
}
