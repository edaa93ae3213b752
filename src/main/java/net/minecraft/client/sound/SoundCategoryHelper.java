/*
 * Reads and writes per-category volumes stored as VolumeOption fields of GameSettings. The table
 * from category to field is filled by reflection once, when the class loads. Every accessor looks
 * the field up there and acts on the option object the settings hold. A category missing from the
 * table reads as 0 and ignores writes, and in the accessors any reflection failure is logged and
 * handled the same way.
 */
package net.minecraft.client.sound;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.util.HashMap;

import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.VolumeOption;
import net.minecraft.core.sound.SoundCategory;

import org.slf4j.Logger;

public class SoundCategoryHelper {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final HashMap<SoundCategory, Field> VOLUME_FIELDS = new HashMap<SoundCategory, Field>();

    static {
        // A renamed or missing field makes class initialisation fail, so the helper cannot be used
        // at all.
        try {
            VOLUME_FIELDS.put(SoundCategory.MUSIC, GameSettings.class.getDeclaredField("musicVolume"));
            VOLUME_FIELDS.put(SoundCategory.WORLD_SOUNDS, GameSettings.class.getDeclaredField("worldSoundsVolume"));
            VOLUME_FIELDS.put(SoundCategory.WEATHER_SOUNDS, GameSettings.class.getDeclaredField("weatherSoundsVolume"));
            VOLUME_FIELDS.put(SoundCategory.ENTITY_SOUNDS, GameSettings.class.getDeclaredField("entitySoundsVolume"));
            VOLUME_FIELDS.put(SoundCategory.CAVE_SOUNDS, GameSettings.class.getDeclaredField("caveSoundsVolume"));
            VOLUME_FIELDS.put(SoundCategory.GUI_SOUNDS, GameSettings.class.getDeclaredField("guiSoundsVolume"));
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns true as soon as one category is audible after scaling by the master volume, so a
     * master volume of 0 makes it false.
     */
    public static boolean isAnyEnabled(GameSettings gameSettings) {
        for (SoundCategory category : SoundCategory.values()) {
            float volume = getEffectiveVolume(category, gameSettings);
            if (volume > 0) {
                return true;
            }
        }
        return false;
    }

    public static float getVolume(SoundCategory category, GameSettings gameSettings) {
        Field field = VOLUME_FIELDS.get(category);
        if (field == null) {
            return 0;
        }

        try {
            VolumeOption option = (VolumeOption) field.get(gameSettings);
            return option.value;
        } catch (Exception e) {
            LOGGER.error("Failed to get volume for category '{}'!", field.getName(), e);
            return 0f;
        }
    }

    /**
     * The category volume is scaled by the master volume; e.g. 0.5 × 0.8 gives 0.4.
     */
    public static float getEffectiveVolume(SoundCategory category, GameSettings gameSettings) {
        Field field = VOLUME_FIELDS.get(category);
        if (field == null) {
            return 0;
        }

        try {
            VolumeOption option = (VolumeOption) field.get(gameSettings);
            return option.value * gameSettings.masterVolume.value;
        } catch (Exception e) {
            LOGGER.error("Failed to get effective volume for category '{}'!", field.getName(), e);
            return 0f;
        }
    }

    public static void setVolume(SoundCategory category, GameSettings gameSettings, float value) {
        Field field = VOLUME_FIELDS.get(category);
        if (field == null) {
            return;
        }

        try {
            VolumeOption option = (VolumeOption) field.get(gameSettings);
            // Changes the option object the settings hold rather than replacing it, and stores the
            // value as given, without clamping.
            option.value = value;
        } catch (Exception e) {
            LOGGER.error("Failed to set volume for category '{}'!", field.getName(), e);
        }
    }
}
