// Stand-in for the base game's older save format, 19133: the current format's stand-in under the older name and version.
package net.minecraft.core.world.save;

import java.io.File;

import net.minecraft.core.world.save.mcregion.SaveFormat19134;

public class SaveFormat19133 extends SaveFormat19134 {
    public SaveFormat19133(File savesDir) {
        super(savesDir);
    }

    @Override
    public String getFormatName() {
        return "Save format 19133";
    }

    @Override
    public int getSaveVersion() {
        return 19133;
    }
}
