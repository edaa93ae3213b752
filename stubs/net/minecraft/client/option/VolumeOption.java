// Stand-in for the base game's volume slider: a float setting tied to one sound category.
package net.minecraft.client.option;

import net.minecraft.core.sound.SoundCategory;

public class VolumeOption extends FloatOption {
    public final SoundCategory category;

    public VolumeOption(GameSettings gameSettings, String name, float defaultValue, SoundCategory category) {
        super(gameSettings, name, defaultValue);
        this.category = category;
    }
}
