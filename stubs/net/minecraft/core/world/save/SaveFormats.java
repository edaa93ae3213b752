// Stand-in for the base game's save format lookup: the current format and one older stand-in format.
package net.minecraft.core.world.save;

import java.io.File;

import net.minecraft.core.world.save.mcregion.SaveFormat19134;

public class SaveFormats {
    public static ISaveFormat createSaveFormat(int version, File savesDir) {
        if (version == 19133) {
            return new SaveFormat19133(savesDir);
        }
        return version == 19134 ? new SaveFormat19134(savesDir) : null;
    }
}
