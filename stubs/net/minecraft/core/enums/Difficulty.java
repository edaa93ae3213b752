// Stand-in for the base game's difficulty levels.
package net.minecraft.core.enums;

public enum Difficulty {
    PEACEFUL,
    EASY,
    NORMAL,
    HARD
}
