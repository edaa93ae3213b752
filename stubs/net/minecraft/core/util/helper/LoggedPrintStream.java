// Stand-in for the base game's stdout/stderr wrapper; the streams stay as they are.
package net.minecraft.core.util.helper;

public class LoggedPrintStream {
    public static void wrapStreams() {
    }
}
