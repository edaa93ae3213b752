// Stand-in for the base game's HUD component anchor corners.
package net.minecraft.client.gui.hud.component;

public enum ComponentAnchor {
    BOTTOM_LEFT
}
