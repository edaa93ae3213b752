// Stand-in for the base game's model viewer screen: holds its background fog colour.
package net.minecraft.client.gui.modelviewer;

import net.minecraft.client.gui.Screen;

public class ModelViewerScreen extends Screen {
    public float[] backgroundFogColor = {0.0F, 0.0F, 0.0F};

    public float[] getBackgroundFogColor() {
        return backgroundFogColor;
    }
}
