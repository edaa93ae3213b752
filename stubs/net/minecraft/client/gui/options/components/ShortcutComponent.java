// Stand-in for the base game's options row with one button that runs an action: a 150 px button centred in the row, run by a click while enabled.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.gui.ButtonElement;
import net.minecraft.core.lang.I18n;

public class ShortcutComponent implements OptionsComponent {
    public final String translationKey;
    public final Runnable action;
    public final ButtonElement button;

    public ShortcutComponent(String translationKey, Runnable action) {
        this.translationKey = translationKey;
        this.action = action;
        this.button = new ButtonElement(0, 0, 0, 150, 20, translationKey);
    }

    @Override
    public void render(int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        this.button.xPosition = x + (width - this.button.width) / 2;
        this.button.yPosition = y;
    }

    @Override
    public void onMouseClick(int mouseButton, int x, int y, int width, int relativeMouseX, int relativeMouseY) {
        this.button.xPosition = x + (width - this.button.width) / 2;
        this.button.yPosition = y;
        if (mouseButton == 0 && this.button.enabled && this.button.isHovered(x + relativeMouseX, y + relativeMouseY)) {
            this.action.run();
        }
    }

    @Override
    public String getSearchLabel() {
        return I18n.getInstance().translateKey(this.translationKey);
    }
}
