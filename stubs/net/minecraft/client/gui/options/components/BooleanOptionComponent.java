// Stand-in for the base game's options row for an on/off setting: a click toggles it.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.BooleanOption;

public class BooleanOptionComponent implements OptionsComponent {
    public final BooleanOption option;

    public BooleanOptionComponent(BooleanOption option) {
        this.option = option;
    }

    @Override
    public void onMouseClick(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        this.option.toggle();
        this.option.onUpdate();
    }

    @Override
    public String getSearchLabel() {
        return this.option.getDisplayStringName();
    }
}
