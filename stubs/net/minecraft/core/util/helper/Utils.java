// Stand-in for the base game's utilities; opening a folder in the desktop does nothing.
package net.minecraft.core.util.helper;

import java.io.File;

public class Utils {
    public static void openDirectory(File dir) {
    }
}
