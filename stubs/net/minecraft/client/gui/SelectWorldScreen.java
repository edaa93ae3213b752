// Stand-in for the base game's world list screen: plain; deletes no world.
package net.minecraft.client.gui;

public class SelectWorldScreen extends Screen {
    public SelectWorldScreen(Screen parent) {
        super(parent);
    }

    public void deletePresetWorld(String worldName) {
    }
}
