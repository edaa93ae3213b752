// Stand-in for the base game's converter from save format 19133 to 19134: the stand-in world has no chunk files, so it changes none; it shows its stage.
package net.minecraft.core.world.save;

import java.io.File;

import com.mojang.nbt.CompoundTag;

import net.minecraft.client.render.LoadingScreenRenderer;

public class SaveConverter19133To19134 implements ISaveConverter {
    @Override
    public int fromVersion() {
        return 19133;
    }

    @Override
    public int toVersion() {
        return 19134;
    }

    @Override
    public void convertSave(CompoundTag levelData, File savesDir, String worldDirName, LoadingScreenRenderer progress) {
        progress.progressStage("Converting chunks");
        progress.progressStagePercentage(100);
    }
}
