// Stand-in for the base game's popup text input: typed allowed characters add to its text, backspace removes one; draws nothing.
package net.minecraft.client.gui.popup;

import net.minecraft.core.util.helper.ChatAllowedCharacters;

import org.lwjgl.input.Keyboard;

public class TextInputComponent extends InteractivePopupComponent<String> {
    private String text;
    private final String placeholder;

    public TextInputComponent(int width, String defaultText, String placeholder) {
        super(width);
        this.text = defaultText;
        this.placeholder = placeholder;
    }

    @Override
    public int getHeight() {
        return 20;
    }

    @Override
    public void render(int x, int y, int mouseX, int mouseY) {
    }

    @Override
    public void onKeyDown(int keyCode, char character) {
        if (keyCode == Keyboard.KEY_BACK && !this.text.isEmpty()) {
            this.text = this.text.substring(0, this.text.length() - 1);
        } else if (ChatAllowedCharacters.ALLOWED_CHARACTERS.indexOf(character) >= 0) {
            this.text += character;
        }
    }

    @Override
    public String getOutput() {
        return text;
    }
}
