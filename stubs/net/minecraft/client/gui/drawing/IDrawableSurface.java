// Stand-in for the base game's drawable surface: a grid of values that can be read and painted.
package net.minecraft.client.gui.drawing;

public interface IDrawableSurface<T> {
    int getWidth();

    int getHeight();

    T getPixelValue(int x, int y);

    boolean setPixelValue(int x, int y, T value);
}
