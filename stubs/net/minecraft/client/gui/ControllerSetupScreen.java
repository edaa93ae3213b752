// Stand-in for the base game's controller setup screen: plain.
package net.minecraft.client.gui;

public class ControllerSetupScreen extends Screen {
    public ControllerSetupScreen(Screen parent) {
        super(parent);
    }
}
