// Stand-in for the base game's text editing: inserts typed characters, Backspace deletes, Left and Right move the cursor.
package net.minecraft.client.gui.text;

import org.lwjgl.input.Keyboard;

public class TextFieldEditor {
    private final ITextField field;
    private int cursor;

    public TextFieldEditor(ITextField field) {
        this.field = field;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    // Returns true when the text changed.
    public boolean handleInput(int key, char c) {
        String text = field.getText() == null ? "" : field.getText();
        int pos = Math.max(0, Math.min(cursor, text.length()));
        if (key == Keyboard.KEY_LEFT) {
            cursor = Math.max(0, pos - 1);
            return false;
        }
        if (key == Keyboard.KEY_RIGHT) {
            cursor = Math.min(text.length(), pos + 1);
            return false;
        }
        if (key == Keyboard.KEY_BACK) {
            if (pos == 0) {
                return false;
            }
            field.setText(text.substring(0, pos - 1) + text.substring(pos));
            cursor = pos - 1;
            return true;
        }
        if (c >= ' ' && c != 127 && text.length() < field.maxLength()) {
            field.setText(text.substring(0, pos) + c + text.substring(pos));
            cursor = pos + 1;
            return true;
        }
        return false;
    }
}
