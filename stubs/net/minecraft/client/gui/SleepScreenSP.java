// Stand-in for the base game's single-player sleep screen: plain.
package net.minecraft.client.gui;

public class SleepScreenSP extends Screen {
}
