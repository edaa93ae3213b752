// Stand-in for the base game's 3D vector; the pool calls do nothing.
package net.minecraft.core.util.phys;

public class Vec3 {
    public double x;
    public double y;
    public double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static void initializePool() {
    }

    public static void deinitializePool() {
    }
}
