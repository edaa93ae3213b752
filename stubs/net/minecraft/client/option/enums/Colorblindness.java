// Stand-in for the base game's colour-blindness corrections.
package net.minecraft.client.option.enums;

public enum Colorblindness {
    NONE
}
