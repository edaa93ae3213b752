// Stand-in for the base game's global constants: the version string and the shared accessor.
package net.minecraft.core;

public class Global {
    public static final String VERSION = "1.0";
    public static MinecraftAccessor accessor;
}
