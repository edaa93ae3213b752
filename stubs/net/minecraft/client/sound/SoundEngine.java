// Stand-in for the base game's sound engine: holds its settings and the music delay; decodes music and streamed sounds through the codec registered for the file's extension, with no device to play them on.
package net.minecraft.client.sound;

import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.sound.sampled.AudioFormat;

import net.minecraft.client.option.GameSettings;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.sound.SoundCategory;

import org.slf4j.Logger;

import paulscode.sound.codecs.CodecJOrbis;

public class SoundEngine {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final SoundSystem soundSystem = new SoundSystem();
    private final Random random = new Random();
    public final Map<String, Class<? extends CodecJOrbis>> codecs = new HashMap<>();
    // The last sound started, as the device would have been given it.
    public Played lastPlayed;

    public GameSettings gameSettings;
    public int ticksBeforeMusic;
    public boolean muted;

    public static SoundSystem getSoundSystem() {
        return soundSystem;
    }

    public void init(GameSettings gameSettings) {
        this.gameSettings = gameSettings;
        this.codecs.put("ogg", CodecJOrbis.class);
        this.codecs.put("mus", CodecMus.class);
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

    /**
     * Ignored here; the game moves the sound listener to the entity's interpolated position and
     * facing.
     */
    public void updateListener(Entity listener, float partialTicks) {
    }

    public void playSound(String name, SoundCategory category, float volume, float pitch) {
        this.play(name, category, volume, pitch, false);
    }

    public void playMusic(String name, float x, float y, float z, float volume, float pitch) {
        this.play(name, SoundCategory.MUSIC, volume, pitch, true);
    }

    // Picks an entry of the event; music and streamed entries are decoded to PCM by their codec.
    private void play(String name, SoundCategory category, float volume, float pitch, boolean music) {
        SoundEvent event = SoundRepository.getSoundEvent(name);
        SoundEntry entry = event == null ? null : event.getEntryBag().getRandom(this.random);
        if (entry == null) {
            return;
        }
        if (entry.type == SoundEntry.Type.EVENT) {
            this.play(entry.name, category, volume * entry.volume, pitch * entry.pitch, music);
            return;
        }
        AudioFormat format = null;
        byte[] pcm = null;
        Class<? extends CodecJOrbis> codecClass = this.codecs.get(entry.name.substring(entry.name.lastIndexOf('.') + 1));
        if ((music || entry.stream) && codecClass != null) {
            try {
                CodecJOrbis codec = codecClass.getDeclaredConstructor().newInstance();
                if (codec.initialize(entry.file.toURI().toURL())) {
                    format = codec.getAudioFormat();
                    pcm = codec.readAll();
                }
                codec.cleanup();
            } catch (Exception e) {
                LOGGER.error("Failed to decode '{}'!", entry.file, e);
            }
        }
        float effectiveVolume = volume * entry.volume * SoundCategoryHelper.getEffectiveVolume(category, this.gameSettings);
        this.lastPlayed = new Played(name, category, effectiveVolume, pitch * entry.pitch, entry, format, pcm);
    }

    public record Played(String name, SoundCategory category, float volume, float pitch, SoundEntry entry, AudioFormat format, byte[] pcm) {
    }

    public static class SoundSystem {
        /**
         * Does nothing here, unlike the sound library's stop, which halts the named source.
         */
        public void stop(String source) {
        }
    }
}
