// Stand-in for the base game's options row for an integer setting: a left click steps it up by one, a right click down by one.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.IntegerOption;

public class IntegerOptionComponent implements OptionsComponent {
    public final IntegerOption option;

    public IntegerOptionComponent(IntegerOption option) {
        this.option = option;
    }

    @Override
    public void onMouseClick(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        this.option.value += mouseButton == 1 ? -1 : 1;
        this.option.onUpdate();
    }

    @Override
    public String getSearchLabel() {
        return this.option.getDisplayStringName();
    }
}
