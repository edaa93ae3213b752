// Stand-in for the base game's GUI clipping helper: clips nothing.
package net.minecraft.client.render;

public class Scissor {
    public static void enable(int x, int y, int width, int height) {
    }

    public static void disable() {
    }
}
