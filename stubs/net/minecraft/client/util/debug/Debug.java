// Stand-in for the base game's profiler: a tree of named sections under one root, each holding the nanoseconds of its last run.
package net.minecraft.client.util.debug;

import java.util.ArrayList;
import java.util.List;

public class Debug {
    public static final Profiler baseProfiler = new Profiler("root", null);
    private static Profiler current = baseProfiler;

    // Starts a frame: the root's time is the whole of the frame before.
    public static void reset() {
        long now = System.nanoTime();
        if (baseProfiler.start != 0L) {
            baseProfiler.time = now - baseProfiler.start;
        }
        baseProfiler.start = now;
        current = baseProfiler;
    }

    public static void push(String name) {
        Profiler child = null;
        for (Profiler p : current.allProfilers) {
            if (p.name.equals(name)) {
                child = p;
            }
        }
        if (child == null) {
            child = new Profiler(name, current);
            current.allProfilers.add(child);
        }
        child.start = System.nanoTime();
        current = child;
    }

    public static void pop() {
        if (current.parent != null) {
            current.time = System.nanoTime() - current.start;
            current = current.parent;
        }
    }

    public static void change(String name) {
        pop();
        push(name);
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
        private long start;

        public Profiler(String name, Profiler parent) {
            this.name = name;
            this.parent = parent;
        }
    }
}
