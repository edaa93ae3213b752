// Stand-in for the base game's weather kind: its fog distance factor; it leaves the fog colour as it is.
package net.minecraft.core.world.weather;

public class Weather {
    public final float fogDistance;

    public Weather(float fogDistance) {
        this.fogDistance = fogDistance;
    }

    public float[] modifyFogColor(float r, float g, float b, float intensity) {
        return new float[] {r, g, b};
    }
}
