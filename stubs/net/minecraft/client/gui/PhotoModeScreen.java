// Stand-in for the base game's photo mode screen: plain.
package net.minecraft.client.gui;

public class PhotoModeScreen extends Screen {
}
