// Stand-in for the base game's operating system kinds.
package net.minecraft.core.enums;

public enum EnumOS {
    linux,
    solaris,
    windows,
    macos,
    unknown
}
