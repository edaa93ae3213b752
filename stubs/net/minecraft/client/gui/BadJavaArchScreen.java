// Stand-in for the base game's wrong Java architecture warning screen: plain.
package net.minecraft.client.gui;

public class BadJavaArchScreen extends Screen {
}
