/*
 * A single-line text input widget that keeps the current string itself and hands cursor placement
 * and key editing to a TextFieldEditor built around this field. A mouse click decides focus, and a
 * right click inside the box also clears the text. drawTextBox paints the box and shows the
 * placeholder only while the text is empty and the field is unfocused. It also shows a window of
 * the text around the cursor and a blinking underscore cursor. The blink is timed by a counter
 * that the owner advances through updateCursorCounter. The change listener fires from setText and
 * from each key the editor reports as handled.
 */
package net.minecraft.client.gui;

import net.minecraft.client.gui.text.ITextField;
import net.minecraft.client.gui.text.TextFieldEditor;
import net.minecraft.client.render.Font;

import org.lwjgl.input.Keyboard;

public class TextFieldElement extends Gui implements ITextField{
    private final Font font;
    public int xPosition;
    public int yPosition;
    public final int width;
    public final int height;
    /**
     * Starts empty and is never null afterwards, because setText turns null into an empty string.
     */
    private String text = "";
    /**
     * Zero means no limit was set, in which case maxLength reports 1000.
     */
    private int maxStringLength;
    /**
     * Drives the cursor blink: the cursor shows while counter / 6 is even, so it is on for 6 ticks
     * and off for the next 6.
     */
    private int cursorCounter;
    public boolean drawBackground = true;
    public boolean isFocused = false;
    public boolean isEnabled = true;
    public Screen parent;
    private ITextChangeListener textChangeListener;
    private String placeholder;
    private TextFieldEditor editor;

    public TextFieldElement(Screen parent, Font font, int x, int y, int width, int height, String initialText, String placeholder) {
        this.parent = parent;
        this.font = font;
        this.xPosition = x;
        this.yPosition = y;
        this.width = width;
        this.height = height;
        // The editor must exist before setText runs, since setText reads and adjusts the editor's
        // cursor.
        this.editor = new TextFieldEditor(this);
        this.placeholder = placeholder;

        this.setText(initialText);
        // Runs after setText, so setText's length check does not pull this request back; asking
        // for a very large position aims the cursor past the end of the initial text.
        this.editor.setCursor(10000);
    }

    /**
     * The cursor is pulled back so it never exceeds the new text's length, and null resets it to
     * 0 and stores empty text. During construction the listener is still unset, so the initial
     * text notifies no one.
     */
    public void setText(String text) {
        if (text == null) {
            editor.setCursor(0);
            text = "";
        } else if (text.length() < editor.getCursor()) {
            editor.setCursor(text.length());
        }
        this.text = text;
        if (textChangeListener != null) {
            textChangeListener.textChanged(this);
        }
    }

    public String getText() { return this.text; }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void updateCursorCounter() {
        ++this.cursorCounter;
    }

    public void textboxKeyTyped(char eventChar, int eventKey) {
        if (!this.isEnabled || !this.isFocused)
            return;
        
        // Tab moves focus to the next field but does not return, so the same key still reaches the
        // editor below.
        if (eventKey == Keyboard.KEY_TAB && this.parent != null) {
            this.parent.selectNextField();
        }

        // The listener fires only when the editor reports that it handled the key.
        if (editor.handleInput(eventKey, eventChar)) {
            if (this.textChangeListener != null) {
                this.textChangeListener.textChanged(this);
            }
        }
    }

    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // The bounds are half-open, so x + width is already outside. A disabled field counts as
        // never hovered, so clicking it removes focus.
        boolean isMouseOver = this.isEnabled && mouseX >= this.xPosition && mouseX < this.xPosition + this.width && mouseY >= this.yPosition && mouseY < this.yPosition + this.height;
        this.setFocused(isMouseOver);
        // Button 1 is the right mouse button; clearing goes through setText, so the listener
        // fires.
        if(isMouseOver && mouseButton == 1) {
            this.setText("");
        }
    }

    public void setFocused(boolean focus) {
        // Only the change from unfocused to focused resets the blink and jumps the cursor, so
        // repeated clicks inside an already focused field leave the cursor where it was.
        if (focus && !this.isFocused) {
            this.cursorCounter = 0;
            this.editor.setCursor(10000);
        }

        this.isFocused = focus;
    }

    public void drawTextBox() {
        if (this.drawBackground) {
            // Draws a grey rectangle one pixel larger on every side, then a black one over it,
            // which leaves a one-pixel border.
            drawRect(this.xPosition - 1, this.yPosition - 1, this.xPosition + this.width + 1, this.yPosition + this.height + 1, 0xffa0a0a0);
            drawRect(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, 0xff000000);
        }

        if (this.text.isEmpty() && !this.isFocused) {
            // (height - 8) / 2 centres 8-pixel-tall text; for example, height 20 gives an offset
            // of 6.
            this.drawString(font, this.placeholder, this.xPosition + 4, this.yPosition + (this.height - 8) / 2, 0x5f5f5f);
        }

        if (this.isEnabled) {
            boolean cursorVisible = this.isFocused && this.cursorCounter / 6 % 2 == 0;
            int cursor = this.editor.getCursor();
            // Measured with the width of '_'; for example, width 200 and a 6-pixel '_' allow 33
            // characters.
            int maxDisplayableChars = this.width / this.font.getCharWidth('_');

            if (text.length() <= maxDisplayableChars - 1) {
                this.drawString(font, this.text, this.xPosition + 4, this.yPosition + (this.height - 8) / 2, 0xe0e0e0);
            } else {
                int begin = Math.max(0, cursor - maxDisplayableChars);
                // This shows up to the cursor; for example, with 33 allowed and 50 characters,
                // cursor 50 shows 17..50 and cursor 10 shows 0..33.
                int end = Math.max(maxDisplayableChars, Math.min(text.length(), cursor));
                this.drawString(font, text.substring(begin, end), this.xPosition + 4, this.yPosition + (this.height - 8) / 2, 0xe0e0e0);
            }

            if (cursorVisible) {
                // The full width is kept when the cursor sits at the end of the text.
                int cursorX = font.getStringWidth(this.text);
                if (cursor < text.length()) {
                    cursorX = font.getStringWidth(this.text.substring(0, cursor));
                }

                // When the cursor would pass the right inner edge, it is pinned just inside it,
                // backed off by the width of the second-to-last character.
                if (cursorX >= this.width - 4) {
                    cursorX = this.width - 4 - font.getStringWidth(text.substring(text.length() - 2, text.length() - 1));
                }

                this.drawString(font, "_", this.xPosition + 4 + cursorX, this.yPosition + (this.height - 8) / 2, 0xe0e0e0);
            }
        } else {
            // A disabled field draws its whole text in dim grey, without clipping or a cursor.
            this.drawString(font, this.text, this.xPosition + 4, this.yPosition + (this.height - 8) / 2, 0x707070);
        }
    }

    public void setMaxStringLength(int length) {
        this.maxStringLength = length;
    }

    public int maxLength() { return this.maxStringLength == 0 ? 1000 : this.maxStringLength; }

    public void setTextChangeListener(ITextChangeListener listener) {
        this.textChangeListener = listener;
    }

    /**
     * Receives the field itself, so one listener can serve several fields and read getText.
     */
    public interface ITextChangeListener {
        void textChanged(TextFieldElement textField);
    }
}
