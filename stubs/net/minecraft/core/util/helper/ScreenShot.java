// Stand-in for the base game's screenshot writer; it writes nothing.
package net.minecraft.core.util.helper;

import java.io.File;

public class ScreenShot {
    public static String saveScreenshot(File gameDir, int width, int height) {
        return "";
    }
}
