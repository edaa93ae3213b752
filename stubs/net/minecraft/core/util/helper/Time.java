// Stand-in for the base game's frame clock: delta is the wall time in seconds since the last tick.
package net.minecraft.core.util.helper;

public class Time {
    public static double delta;
    private static long lastNanos = -1;

    public static void tick() {
        long now = System.nanoTime();
        delta = lastNanos < 0 ? 0.0 : (now - lastNanos) / 1.0E9;
        lastNanos = now;
    }
}
