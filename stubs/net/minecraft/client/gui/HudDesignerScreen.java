// Stand-in for the base game's HUD layout designer screen: plain.
package net.minecraft.client.gui;

public class HudDesignerScreen extends Screen {
    public HudDesignerScreen(Screen parent) {
        super(parent);
    }
}
