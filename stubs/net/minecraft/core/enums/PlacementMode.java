// Stand-in for the base game's block placement modes.
package net.minecraft.core.enums;

public enum PlacementMode {
    DEFAULT,
    FACING
}
