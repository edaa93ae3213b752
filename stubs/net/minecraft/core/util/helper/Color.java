// Stand-in for the base game's colour: holds one ARGB int.
package net.minecraft.core.util.helper;

public class Color {
    private int argb;

    public Color setARGB(int argb) {
        this.argb = argb;
        return this;
    }

    public Color setRGBA(int r, int g, int b, int a) {
        this.argb = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
        return this;
    }

    public int getARGB() {
        return this.argb;
    }

    public static int alphaFromInt(int argb) {
        return argb >>> 24 & 0xFF;
    }

    public static int redFromInt(int argb) {
        return argb >> 16 & 0xFF;
    }

    public static int greenFromInt(int argb) {
        return argb >> 8 & 0xFF;
    }

    public static int blueFromInt(int argb) {
        return argb & 0xFF;
    }
}
