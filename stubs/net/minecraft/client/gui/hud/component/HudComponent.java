// Stand-in for the base game's HUD element: a key, a size and the layout that places it; draws nothing.
package net.minecraft.client.gui.hud.component;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.hud.component.layout.Layout;

public class HudComponent {
    private final String key;
    public final int xSize;
    public final int ySize;
    private Layout layout;

    public HudComponent(String key, int xSize, int ySize, Layout layout) {
        this.key = key;
        this.xSize = xSize;
        this.ySize = ySize;
        this.layout = layout;
    }

    public String getKey() {
        return this.key;
    }

    public Layout getLayout() {
        return this.layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    // The anchor's offset from the component's top-left corner.
    public int getAnchorX(ComponentAnchor anchor) {
        return (int) (anchor.xPosition * this.xSize);
    }

    public int getAnchorY(ComponentAnchor anchor) {
        return (int) (anchor.yPosition * this.ySize);
    }

    public int getX(Minecraft mc, int xSizeScreen) {
        return this.layout.getComponentX(mc, this, xSizeScreen);
    }

    public int getY(Minecraft mc, int ySizeScreen) {
        return this.layout.getComponentY(mc, this, ySizeScreen);
    }
}
