// Stand-in for the base game's options row for a setting with several states: an IntegerSliderElement at the row's right end, or, for an enum that is no slider or a setting of one state, a cycle that a click steps on.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.IntegerSliderElement;
import net.minecraft.client.option.EnumOption;
import net.minecraft.client.option.Option;
import net.minecraft.client.option.ToggleableOption;
import net.minecraft.core.util.helper.Toggleable;

public class ToggleableOptionComponent<T extends Option<?> & Toggleable> implements OptionsComponent {
    private static final int SLIDER_WIDTH = 150;
    public final T option;
    // Null for a cycle.
    public final IntegerSliderElement slider;

    public ToggleableOptionComponent(T option) {
        this.option = option;
        // A single state leaves a slider no steps, so it is a cycle too.
        boolean cycle = option instanceof EnumOption<?> && !((EnumOption<?>) option).isSlider;
        boolean slider = option instanceof ToggleableOption<?> && ((ToggleableOption<?>) option).size() > 1;
        this.slider = slider && !cycle ? new IntegerSliderElement(0, 0, 0, SLIDER_WIDTH, 20, (ToggleableOption<?>) option) : null;
    }

    private void place(int x, int y, int width) {
        this.slider.xPosition = x + width - SLIDER_WIDTH;
        this.slider.yPosition = y;
    }

    @Override
    public void render(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        if (this.slider != null) {
            this.place(x, y, width);
            if (!this.slider.dragging) {
                this.slider.sliderValue = ((ToggleableOption<?>) this.option).getValueIndex();
                this.slider.displayString = ((ToggleableOption<?>) this.option).getDisplayStringValue();
            }
            this.slider.drawButton(Minecraft.getMinecraft(this), x + relativeMouseX, y + relativeMouseY);
        }
    }

    @Override
    public void onMouseClick(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        if (this.slider == null) {
            this.option.toggle();
            this.option.onUpdate();
            return;
        }
        this.place(x, y, width);
        this.slider.mouseClicked(Minecraft.getMinecraft(this), x + relativeMouseX, y + relativeMouseY);
    }

    @Override
    public void onMouseMove(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        if (this.slider != null && this.slider.dragging) {
            this.place(x, y, width);
            this.slider.mouseDragged(Minecraft.getMinecraft(this), x + relativeMouseX, y + relativeMouseY);
        }
    }

    @Override
    public void onMouseRelease(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        if (this.slider != null && this.slider.dragging) {
            this.slider.mouseReleased(x + relativeMouseX, y + relativeMouseY);
            this.option.onUpdate();
        }
    }

    @Override
    public String getSearchLabel() {
        return this.option.getDisplayStringName();
    }
}
