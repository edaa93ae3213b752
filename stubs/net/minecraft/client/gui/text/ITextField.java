// Stand-in for the base game's editable text holder.
package net.minecraft.client.gui.text;

public interface ITextField {
    String getText();

    void setText(String text);

    int maxLength();
}
