// Stand-in for the base game's button: holds its bounds and state, tests hits, fires its listener; draws nothing.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.util.helper.Listener;

/**
 * The three textures are held but never read here, since drawButton is empty.
 */
public class ButtonElement extends Gui implements GuiElement {
    public int id;
    public int xPosition;
    public int yPosition;
    public int width;
    public int height;
    public String displayString;
    public boolean enabled = true;
    public boolean visible = true;
    protected IconCoordinate defaultTexture;
    protected IconCoordinate hoveredTexture;
    protected IconCoordinate disabledTexture;
    private Listener<ButtonElement> listener;

    public ButtonElement(int id, int xPosition, int yPosition, String displayString) {
        this(id, xPosition, yPosition, 200, 20, displayString);
    }

    public ButtonElement(int id, int xPosition, int yPosition, int width, int height, String displayString) {
        this.id = id;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.width = width;
        this.height = height;
        this.displayString = displayString;
    }

    public void setListener(Listener<ButtonElement> listener) {
        this.listener = listener;
    }

    public Listener<ButtonElement> getListener() {
        return listener;
    }

    public boolean isHovered(int mouseX, int mouseY) {
        return mouseX >= xPosition && mouseY >= yPosition && mouseX < xPosition + width && mouseY < yPosition + height;
    }

    // True when the button is enabled and under the cursor.
    public boolean mouseClicked(Minecraft mc, int mouseX, int mouseY) {
        return enabled && isHovered(mouseX, mouseY);
    }

    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
    }

    // 0 disabled, 1 normal, 2 hovered.
    protected int getButtonState(boolean mouseOver) {
        return !enabled ? 0 : mouseOver ? 2 : 1;
    }

    public void mouseDragged(Minecraft mc, int mouseX, int mouseY) {
    }

    public void mouseReleased(int mouseX, int mouseY) {
    }

    @Override
    public int getX() {
        return xPosition;
    }

    @Override
    public int getY() {
        return yPosition;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setX(int x) {
        this.xPosition = x;
    }

    @Override
    public void setY(int y) {
        this.yPosition = y;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }
}
