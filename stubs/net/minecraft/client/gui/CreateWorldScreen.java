// Stand-in for the base game's world creation screen: Create starts a world in saves/<name> with a random seed, Cancel goes back.
package net.minecraft.client.gui;

import java.util.Random;

import net.minecraft.client.player.controller.PlayerControllerSP;

public class CreateWorldScreen extends Screen {
    public String worldName = "New World";

    public CreateWorldScreen(Screen parent) {
        super(parent);
    }

    @Override
    public void init() {
        add(new ButtonElement(0, width / 2 - 155, height - 28, 150, 20, "gui.create_world.button.create"));
        add(new ButtonElement(1, width / 2 + 5, height - 28, 150, 20, "gui.create_world.button.cancel"));
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        if (button.id == 0) {
            mc.playerController = new PlayerControllerSP(mc);
            mc.startWorld(worldName, worldName, new Random().nextLong());
            mc.displayScreen(null);
        } else if (button.id == 1) {
            mc.displayScreen(parentScreen);
        }
    }

    public void runPreset(String worldName, String seed, int x, int y, int z) {
    }
}
