// Stand-in for the base game's skin variant list: empty.
package net.minecraft.core.entity;

public class SkinVariantList {
}
