// Stand-in for the base game's save format interface.
package net.minecraft.core.world.save;

import com.mojang.nbt.CompoundTag;

public interface ISaveFormat {
    String getFormatName();

    int getSaveVersion();

    LevelStorage getSaveHandler(String worldDirName, boolean multiplayer);

    CompoundTag getLevelDataRaw(String worldDirName);
}
