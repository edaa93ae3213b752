// Stand-in for the base game's options row for choosing a tooltip style.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.EnumOption;

public class TooltipPickerComponent<E extends Enum<E>> implements OptionsComponent {
    public final EnumOption<E> option;

    public TooltipPickerComponent(EnumOption<E> option) {
        this.option = option;
    }
}
