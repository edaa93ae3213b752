// Stand-in for the base game's sound event: a key of one namespace with its subtitle and a weighted bag of entries.
package net.minecraft.client.sound;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SoundEvent {
    public final NamedSoundRepository repository;
    public final String key;
    public String subtitleKey;
    private final EntryBag entryBag = new EntryBag();

    public SoundEvent(NamedSoundRepository repository, String key, String subtitleKey) {
        this.repository = repository;
        this.key = key;
        this.subtitleKey = subtitleKey;
    }

    public EntryBag getEntryBag() {
        return entryBag;
    }

    public void addSoundEntry(SoundEntry entry) {
        entryBag.entries.add(entry);
    }

    @Override
    public String toString() {
        return key + " " + entryBag.entries;
    }

    public static class EntryBag {
        private final List<SoundEntry> entries = new ArrayList<>();

        public List<SoundEntry> getEntries() {
            return entries;
        }

        // An entry picked with odds by weight; null when the bag is empty.
        public SoundEntry getRandom(Random random) {
            int total = 0;
            for (SoundEntry entry : entries) {
                total += entry.weight;
            }
            if (total <= 0) {
                return null;
            }
            int pick = random.nextInt(total);
            for (SoundEntry entry : entries) {
                pick -= entry.weight;
                if (pick < 0) {
                    return entry;
                }
            }
            return null;
        }
    }
}
