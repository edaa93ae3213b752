// Stand-in for the base game's mipmap filtering kinds.
package net.minecraft.client.option.enums;

public enum MipmapType {
    SMOOTH
}
