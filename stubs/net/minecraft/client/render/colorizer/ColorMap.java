// Stand-in for the base game's colour map: a 256x256 colour table read by temperature and humidity.
package net.minecraft.client.render.colorizer;

public class ColorMap {
    public final int[] buffer = new int[256 * 256];

    // Column from temperature, row from humidity, both clamped to 0..1.
    public int getColor(double temperature, double humidity) {
        int x = (int) (Math.max(0.0, Math.min(1.0, temperature)) * 255.0);
        int y = (int) (Math.max(0.0, Math.min(1.0, humidity)) * 255.0);
        return buffer[(y << 8) | x];
    }
}
