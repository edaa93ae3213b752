// Stand-in for the base game's sound engine: holds its settings and the music delay; plays nothing.
package net.minecraft.client.sound;

import net.minecraft.client.option.GameSettings;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.sound.SoundCategory;

public class SoundEngine {
    private static final SoundSystem soundSystem = new SoundSystem();

    public GameSettings gameSettings;
    public int ticksBeforeMusic;
    public boolean muted;

    public static SoundSystem getSoundSystem() {
        return soundSystem;
    }

    public void init(GameSettings gameSettings) {
        this.gameSettings = gameSettings;
    }

    public void destroy() {
    }

    public void tick() {
    }

    public void stopMusic() {
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void updateListener(Entity listener, float partialTicks) {
    }

    public void playSound(String name, SoundCategory category, float volume, float pitch) {
    }

    public static class SoundSystem {
        public void stop(String source) {
        }
    }
}
