// Stand-in for the LWJGL 2 library's Sys: the version of the running LWJGL 3.
package org.lwjgl;

public final class Sys {
    private Sys() {
    }

    public static String getVersion() {
        return Version.getVersion();
    }
}
