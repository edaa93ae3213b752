// Stand-in for the base game's tooltip looks; the first constant is the default.
package net.minecraft.client.option.enums;

public enum TooltipStyle {
    DEFAULT
}
