// Stand-in for the base game's model viewer screen: plain.
package net.minecraft.client.gui.modelviewer;

import net.minecraft.client.gui.Screen;

public class ModelViewerScreen extends Screen {
}
