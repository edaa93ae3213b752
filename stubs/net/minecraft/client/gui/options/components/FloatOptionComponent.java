// Stand-in for the base game's options row with a slider for a float setting: a 150 px slider at the row's right end, whose value follows the cursor from 0 to 1.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.FloatOption;

public class FloatOptionComponent implements OptionsComponent {
    private static final int SLIDER_WIDTH = 150;
    public final FloatOption option;
    private boolean dragging = false;

    public FloatOptionComponent(FloatOption option) {
        this.option = option;
    }

    // The knob is 8 px wide, so the value runs over the track minus the knob, measured from its centre.
    private void setFromMouse(int width, int relativeMouseX) {
        float value = (float) (relativeMouseX - (width - SLIDER_WIDTH) - 4) / (SLIDER_WIDTH - 8);
        this.option.value = Math.max(0.0F, Math.min(1.0F, value));
    }

    @Override
    public void onMouseClick(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        if (relativeMouseX >= width - SLIDER_WIDTH) {
            this.dragging = true;
            this.setFromMouse(width, relativeMouseX);
        }
    }

    @Override
    public void onMouseMove(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        if (this.dragging) {
            this.setFromMouse(width, relativeMouseX);
        }
    }

    @Override
    public void onMouseRelease(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        if (this.dragging) {
            this.dragging = false;
            this.option.onUpdate();
        }
    }

    @Override
    public String getSearchLabel() {
        return this.option.getDisplayStringName();
    }
}
