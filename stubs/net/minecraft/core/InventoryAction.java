// Stand-in for the base game's inventory click actions.
package net.minecraft.core;

public enum InventoryAction {
    CLICK_LEFT,
    CLICK_RIGHT,
    DRAG_ITEMS_ALL,
    DRAG_ITEMS_ONE,
    CREATIVE_DRAG,
    PICKUP_SIMILAR,
    CREATIVE_DELETE
}
