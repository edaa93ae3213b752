// Stand-in for the base game's profiler: one root profiler with no children; records no times.
package net.minecraft.client.util.debug;

import java.util.ArrayList;
import java.util.List;

public class Debug {
    public static final Profiler baseProfiler = new Profiler("root", null);

    public static void reset() {
    }

    public static void push(String name) {
    }

    public static void pop() {
    }

    public static void change(String name) {
    }

    // Negative while no frame rate is known.
    public static int getFps() {
        return -1;
    }

    public static class Profiler {
        public final String name;
        public final Profiler parent;
        public final List<Profiler> allProfilers = new ArrayList<>();
        public long time;

        public Profiler(String name, Profiler parent) {
            this.name = name;
            this.parent = parent;
        }
    }
}
