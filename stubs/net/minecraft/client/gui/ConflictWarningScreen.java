// Stand-in for the base game's mod conflict warning screen: plain.
package net.minecraft.client.gui;

public class ConflictWarningScreen extends Screen {
}
