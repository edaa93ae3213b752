// Stand-in for the base game's text editing: inserts typed characters (emotes too) at the cursor up to the maximum length; Backspace and Delete delete; Left, Right, Home and End move the cursor.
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

    // Clamped to the text: 10000 puts the cursor at the end.
    public void setCursor(int cursor) {
        String text = field.getText() == null ? "" : field.getText();
        this.cursor = Math.max(0, Math.min(cursor, text.length()));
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
        if (key == Keyboard.KEY_HOME || key == Keyboard.KEY_END) {
            cursor = key == Keyboard.KEY_HOME ? 0 : text.length();
            return false;
        }
        if (key == Keyboard.KEY_DELETE) {
            if (pos == text.length()) {
                return false;
            }
            field.setText(text.substring(0, pos) + text.substring(pos + 1));
            return true;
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
