// Stand-in for the base game's main menu screen: plain, no buttons.
package net.minecraft.client.gui;

public class MainMenuScreen extends Screen {
}
