// Stand-in for the base game's popup message box: stores its text; draws nothing.
package net.minecraft.client.gui.popup;

public class MessageBoxComponent extends PopupComponent {
    private final int height;
    private final String text;
    private final int charsPerLine;

    public MessageBoxComponent(int width, int height, String text, int charsPerLine) {
        super(width);
        this.height = height;
        this.text = text;
        this.charsPerLine = charsPerLine;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void render(int x, int y, int mouseX, int mouseY) {
    }
}
