// Stand-in for the base game's sound categories, each with its own volume option.
package net.minecraft.core.sound;

public enum SoundCategory {
    MUSIC,
    WORLD_SOUNDS,
    ENTITY_SOUNDS,
    CAVE_SOUNDS,
    GUI_SOUNDS,
    WEATHER_SOUNDS
}
