// Stand-in for the base game's level data: save version and cheats flag; reads no file.
package net.minecraft.core.world.save;

import java.io.File;
import java.io.IOException;

public class LevelData {
    public File worldDir;
    private int saveVersion = 19134;
    private boolean cheatsEnabled;

    public LevelData() {
    }

    public LevelData(File worldDir) throws IOException {
        this.worldDir = worldDir;
    }

    public int getSaveVersion() {
        return this.saveVersion;
    }

    public boolean getCheatsEnabled() {
        return this.cheatsEnabled;
    }

    public void setCheatsEnabled(boolean cheatsEnabled) {
        this.cheatsEnabled = cheatsEnabled;
    }
}
