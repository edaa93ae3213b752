// Stand-in for the base game's tick timer: advances ticks from wall time at a fixed rate.
package net.minecraft.core;

public class Timer {
    public float ticksPerSecond;
    public int frames;
    public float partialTicks;
    private double elapsedTicks;
    private long lastNanos = System.nanoTime();

    public Timer(float ticksPerSecond) {
        this.ticksPerSecond = ticksPerSecond;
    }

    public void advanceTime() {
        long now = System.nanoTime();
        double seconds = Math.max(0.0D, Math.min(1.0D, (now - lastNanos) / 1.0E9D));
        lastNanos = now;
        elapsedTicks += seconds * ticksPerSecond;
        int ticks = (int) elapsedTicks;
        elapsedTicks -= ticks;
        frames = Math.min(ticks, 10);
        partialTicks = (float) elapsedTicks;
    }
}
