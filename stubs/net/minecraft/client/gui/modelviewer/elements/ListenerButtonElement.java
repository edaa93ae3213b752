// Stand-in for the base game's button with an action: runs its action when clicked.
package net.minecraft.client.gui.modelviewer.elements;

import net.minecraft.client.gui.ButtonElement;

public class ListenerButtonElement extends ButtonElement implements IListenerElement {
    private Runnable actionListener;

    public ListenerButtonElement(int id, int xPosition, int yPosition, int width, int height, String displayString) {
        super(id, xPosition, yPosition, width, height, displayString);
        setListener(button -> {
            if (actionListener != null) {
                actionListener.run();
            }
        });
    }

    public ListenerButtonElement setActionListener(Runnable actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public void tick() {
    }

    @Override
    public void onKeyTyped(char eventCharacter, int eventKey) {
    }
}
