// Stand-in for the base game's inventory click actions.
package net.minecraft.core;

public enum InventoryAction {
    CREATIVE_DELETE
}
