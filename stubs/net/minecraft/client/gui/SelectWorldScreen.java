// Stand-in for the base game's world list screen: Create leads to the world creation screen, Cancel goes back; deletes no world.
package net.minecraft.client.gui;

public class SelectWorldScreen extends Screen {
    public SelectWorldScreen(Screen parent) {
        super(parent);
    }

    @Override
    public void init() {
        add(new ButtonElement(3, width / 2 - 100, height - 52, "gui.select_world.button.create"));
        add(new ButtonElement(0, width / 2 - 100, height - 28, "gui.select_world.button.cancel"));
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        if (button.id == 3) {
            mc.displayScreen(new CreateWorldScreen(this));
        } else if (button.id == 0) {
            mc.displayScreen(parentScreen);
        }
    }

    public void deletePresetWorld(String worldName) {
    }
}
