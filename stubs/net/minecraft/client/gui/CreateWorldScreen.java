// Stand-in for the base game's world creation screen: plain; creates no world.
package net.minecraft.client.gui;

public class CreateWorldScreen extends Screen {
    public CreateWorldScreen(Screen parent) {
        super(parent);
    }

    public void runPreset(String worldName, String seed, int x, int y, int z) {
    }
}
