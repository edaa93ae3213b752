// Stand-in for the base game's main menu screen: Singleplayer, Multiplayer (a local address), Options, Credits and Quit buttons over the background slideshow.
package net.minecraft.client.gui;

import java.util.ArrayList;

import net.minecraft.client.gui.options.OptionsScreen;

/**
 * Multiplayer connects at once to localhost on the default port 25565, where the game's menu first
 * opens a screen to pick or enter a server.
 */
public class MainMenuScreen extends Screen {
    @Override
    public void init() {
        if (!mc.mainMenuBackground.isEnabled()) {
            mc.mainMenuBackground.refresh(new ArrayList<>());
        }
        add(new ButtonElement(1, width / 2 - 100, height / 4 + 48, "gui.main_menu.button.singleplayer"));
        add(new ButtonElement(2, width / 2 - 100, height / 4 + 72, "gui.main_menu.button.multiplayer"));
        add(new ButtonElement(0, width / 2 - 100, height / 4 + 96, "gui.main_menu.button.options"));
        add(new ButtonElement(3, width / 2 - 100, height / 4 + 120, "gui.main_menu.button.credits"));
        add(new ButtonElement(4, width / 2 - 100, height / 4 + 144, "gui.main_menu.button.quit"));
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        if (button.id == 1) {
            mc.displayScreen(new SelectWorldScreen(this));
        } else if (button.id == 2) {
            mc.displayScreen(new ConnectingScreen(mc, "localhost", 25565));
        } else if (button.id == 0) {
            mc.displayScreen(new OptionsScreen(this));
        } else if (button.id == 3) {
            mc.displayScreen(new CreditsScreen(this));
        } else if (button.id == 4) {
            mc.shutdown();
        }
    }

    // A right click shows the next background.
    @Override
    public void mouseClicked(int mx, int my, int buttonNum) {
        if (buttonNum == 1) {
            mc.mainMenuBackground.nextImage();
        }
        super.mouseClicked(mx, my, buttonNum);
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        mc.mainMenuBackground.draw();
        super.render(mx, my, partialTick);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
