// Stand-in for the base game's command suggestion list: suggests nothing; draws nothing.
package net.minecraft.client.gui.chat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.text.TextFieldEditor;

/**
 * Keeps its constructor arguments but reads none of them; each method is empty or returns a fixed
 * value: command index -1, parameter position 0, an empty preview, and the text unchanged.
 */
public class ChatSuggestionsElement extends Gui {
    private final Minecraft mc;
    private final TextFieldEditor editor;
    private final Gui parent;
    private final PositionSupplier<Integer> x;
    private final PositionSupplier<Integer> y;
    private final ComponentAnchor anchor;
    public boolean hidden = false;

    public ChatSuggestionsElement(Minecraft mc, TextFieldEditor editor, Gui parent, PositionSupplier<Integer> x, PositionSupplier<Integer> y, ComponentAnchor anchor) {
        this.mc = mc;
        this.editor = editor;
        this.parent = parent;
        this.x = x;
        this.y = y;
        this.anchor = anchor;
    }

    public void updateSuggestions() {
    }

    public void updateScreen(int dWheel) {
    }

    public int getCommandIndex() {
        return -1;
    }

    public void cycleThroughSuggestions() {
        cycleThroughSuggestions(1);
    }

    public void cycleThroughSuggestions(int direction) {
    }

    public void keyTyped(char eventCharacter, int eventKey) {
    }

    public void mouseClicked(int mx, int my, int buttonNum) {
    }

    public int getDefaultParameterPosition() {
        return 0;
    }

    public String getSuggestionPreview() {
        return "";
    }

    public String colorCodeText(String text, boolean withParameters) {
        return text;
    }

    public void drawScreen() {
    }
}
