// Stand-in for the base game's sound entry: one file (or another event) of a sound event, with its settings.
package net.minecraft.client.sound;

import java.io.File;

import net.minecraft.client.render.texturepack.TexturePack;

public class SoundEntry {
    public final SoundEvent event;
    public final TexturePack pack;
    public final String name;
    public final float volume;
    public final float pitch;
    public final int weight;
    public final int attenuationDistance;
    public final boolean stream;
    public final Type type;
    // A FILE entry's file starts in its repository's folder.
    public File file;

    public SoundEntry(SoundEvent event, TexturePack pack, String name, float volume, float pitch, int weight, int attenuationDistance, boolean stream, Type type) {
        this.event = event;
        this.pack = pack;
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
        this.weight = weight;
        this.attenuationDistance = attenuationDistance;
        this.stream = stream;
        this.type = type;
        this.file = type == Type.FILE ? new File(event.repository.rootFile, name) : null;
    }

    @Override
    public String toString() {
        return type + ":" + name;
    }

    public enum Type {
        FILE,
        EVENT
    }
}
