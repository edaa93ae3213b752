// Stand-in for the base game's HUD anchor points: each is a fraction of a box's width (xPosition) and height (yPosition).
package net.minecraft.client.gui.hud.component;

public enum ComponentAnchor {
    TOP_LEFT(0.0F, 0.0F),
    TOP_CENTER(0.5F, 0.0F),
    TOP_RIGHT(1.0F, 0.0F),
    CENTER_LEFT(0.0F, 0.5F),
    CENTER(0.5F, 0.5F),
    CENTER_RIGHT(1.0F, 0.5F),
    BOTTOM_LEFT(0.0F, 1.0F),
    BOTTOM_CENTER(0.5F, 1.0F),
    BOTTOM_RIGHT(1.0F, 1.0F);

    public final float xPosition;
    public final float yPosition;

    ComponentAnchor(float xPosition, float yPosition) {
        this.xPosition = xPosition;
        this.yPosition = yPosition;
    }
}
