// Stand-in for the base game's sound test screen: plain.
package net.minecraft.client.gui;

public class SoundTestScreen extends Screen {
    public SoundTestScreen(Screen parent) {
        super(parent);
    }
}
