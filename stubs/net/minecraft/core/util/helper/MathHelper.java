// Stand-in for the base game's math helpers: plain arithmetic.
package net.minecraft.core.util.helper;

public class MathHelper {
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    public static int floor_float(float value) {
        return (int) Math.floor(value);
    }

    /**
     * Uses Math.sin directly, unlike the base game, which reads a precomputed sine table.
     */
    public static float sin(float value) {
        return (float) Math.sin(value);
    }

    public static float cos(float value) {
        return (float) Math.cos(value);
    }

    public static float lerp(float from, float to, float t) {
        return from + (to - from) * t;
    }

    public static float getInterpolate(float[] values, float position) {
        int last = values.length - 1;
        if (position <= 0.0F) {
            return values[0];
        }
        if (position >= last) {
            return values[last];
        }
        int i = (int) position;
        return lerp(values[i], values[i + 1], position - i);
    }
}
