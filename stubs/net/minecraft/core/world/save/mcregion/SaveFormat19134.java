// Stand-in for the base game's current save format: hands out save handlers under the saves folder and reads a world's level data.
package net.minecraft.core.world.save.mcregion;

import java.io.File;
import java.io.IOException;

import com.mojang.nbt.CompoundTag;

import net.minecraft.core.world.save.ISaveFormat;
import net.minecraft.core.world.save.LevelData;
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
        try {
            return LevelData.read(new File(this.savesDir, worldDirName));
        } catch (IOException e) {
            return null;
        }
    }
}
