// Stand-in for the base game's command helper: setup does nothing.
package net.minecraft.core.net.command.util;

public class CommandHelper {
    public static void init() {
    }
}
