// Stand-in for the base game's empty screen: shows nothing.
package net.minecraft.client.gui;

public class BlankScreen extends Screen {
}
