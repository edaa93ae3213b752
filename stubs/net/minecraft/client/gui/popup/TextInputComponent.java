// Stand-in for the base game's popup text input: yields its stored text; draws nothing.
package net.minecraft.client.gui.popup;

public class TextInputComponent extends InteractivePopupComponent<String> {
    private final String text;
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
    public String getOutput() {
        return text;
    }
}
