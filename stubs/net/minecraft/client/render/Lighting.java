// Stand-in for the base game's item lighting helper: sets up no lights.
package net.minecraft.client.render;

public class Lighting {
    public static void enableLight() {
    }

    public static void disable() {
    }
}
