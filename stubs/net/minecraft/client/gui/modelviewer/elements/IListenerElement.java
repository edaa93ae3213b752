// Stand-in for the base game's model viewer element that hears typed keys.
package net.minecraft.client.gui.modelviewer.elements;

public interface IListenerElement {
    void onKeyTyped(char eventCharacter, int eventKey);
}
