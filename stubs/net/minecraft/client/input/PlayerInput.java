// Stand-in for the base game's player movement input: takes key events and keeps no movement.
package net.minecraft.client.input;

import net.minecraft.client.Minecraft;

public class PlayerInput {
    public final Minecraft mc;

    public PlayerInput(Minecraft mc) {
        this.mc = mc;
    }

    public void keyEvent(int key, boolean pressed) {
    }

    public void onGameFocused() {
    }

    public void onGameUnfocused() {
    }
}
