// Stand-in for the base game's axes.
package net.minecraft.core.util.helper;

public enum Axis {
    X,
    Y,
    Z
}
