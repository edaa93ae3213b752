// Stand-in for the base game's world type registry: the two types the colorizers check for.
package net.minecraft.core.world.type;

public class WorldTypes {
    public static final WorldType OVERWORLD_HELL = new WorldType();
    public static final WorldType OVERWORLD_WINTER = new WorldType();
}
