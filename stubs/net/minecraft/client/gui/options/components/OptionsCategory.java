// Stand-in for the base game's titled group of option rows: a 20 px title row, then its rows, which get the mouse and key calls at their own offsets.
package net.minecraft.client.gui.options.components;

import java.util.ArrayList;
import java.util.List;

public class OptionsCategory implements OptionsComponent {
    public final String translationKey;
    public final List<OptionsComponent> components = new ArrayList<>();
    private OptionsComponent clicked;
    private int clickedY;

    public OptionsCategory(String translationKey) {
        this.translationKey = translationKey;
    }

    public OptionsCategory withComponent(OptionsComponent component) {
        this.components.add(component);
        return this;
    }

    @Override
    public int getHeight() {
        int height = 20;
        for (OptionsComponent component : this.components) {
            height += component.getHeight();
        }
        return height;
    }

    @Override
    public void render(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        int y2 = 20;
        for (OptionsComponent component : this.components) {
            component.render(x, y + y2, width, relativeMouseX, relativeMouseY - y2);
            y2 += component.getHeight();
        }
    }

    @Override
    public void tick() {
        for (OptionsComponent component : this.components) {
            component.tick();
        }
    }

    @Override
    public void onKeyPress(int keyCode, char character) {
        for (OptionsComponent component : this.components) {
            component.onKeyPress(keyCode, character);
        }
    }

    @Override
    public void onMouseClick(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        int y2 = 20;
        for (OptionsComponent component : this.components) {
            if (relativeMouseY >= y2 && relativeMouseY < y2 + component.getHeight()) {
                this.clicked = component;
                this.clickedY = y2;
                component.onMouseClick(mouseButton, x, y + y2, width, relativeMouseX, relativeMouseY - y2);
                return;
            }
            y2 += component.getHeight();
        }
    }

    @Override
    public void onMouseRelease(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        if (this.clicked != null) {
            this.clicked.onMouseRelease(mouseButton, x, y + this.clickedY, width, relativeMouseX, relativeMouseY - this.clickedY);
            this.clicked = null;
        }
    }

    @Override
    public void onMouseMove(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        if (this.clicked != null) {
            this.clicked.onMouseMove(x, y + this.clickedY, width, relativeMouseX, relativeMouseY - this.clickedY);
        }
    }
}
