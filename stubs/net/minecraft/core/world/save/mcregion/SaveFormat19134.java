// Stand-in for the base game's current save format: hands out in-memory save handlers under the saves folder.
package net.minecraft.core.world.save.mcregion;

import java.io.File;

import com.mojang.nbt.CompoundTag;

import net.minecraft.core.world.save.ISaveFormat;
import net.minecraft.core.world.save.LevelStorage;

public class SaveFormat19134 implements ISaveFormat {
    public final File savesDir;

    public SaveFormat19134(File savesDir) {
        this.savesDir = savesDir;
    }

    @Override
    public String getFormatName() {
        return "Save format 19134";
    }

    @Override
    public int getSaveVersion() {
        return 19134;
    }

    @Override
    public LevelStorage getSaveHandler(String worldDirName, boolean multiplayer) {
        return new LevelStorage(new File(this.savesDir, worldDirName));
    }

    @Override
    public CompoundTag getLevelDataRaw(String worldDirName) {
        return null;
    }
}
