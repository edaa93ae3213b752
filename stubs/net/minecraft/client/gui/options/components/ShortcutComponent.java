// Stand-in for the base game's options row with one button that runs an action.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.gui.ButtonElement;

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
    }
}
