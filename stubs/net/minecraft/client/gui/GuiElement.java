// Stand-in for the base game's positioned GUI element, as laid out by ListLayout.
package net.minecraft.client.gui;

public interface GuiElement {
    int getX();

    int getY();

    int getWidth();

    int getHeight();

    void setX(int x);

    void setY(int y);

    void setWidth(int width);

    void setHeight(int height);
}
