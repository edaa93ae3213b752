// Stand-in for the LWJGL 2 library's Sys: version from LWJGL 3, time in milliseconds.
package org.lwjgl;

public final class Sys {
    private Sys() {
    }

    public static String getVersion() {
        return Version.getVersion();
    }

    public static long getTimerResolution() {
        return 1000L;
    }

    public static long getTime() {
        return System.nanoTime() / 1000000L;
    }

    public static boolean openURL(String url) {
        return false;
    }
}
