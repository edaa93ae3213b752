// Stand-in for the base game's popup component that yields a value on close.
package net.minecraft.client.gui.popup;

public abstract class InteractivePopupComponent<T> extends PopupComponent {
    public InteractivePopupComponent(int width) {
        super(width);
    }

    public abstract T getOutput();
}
