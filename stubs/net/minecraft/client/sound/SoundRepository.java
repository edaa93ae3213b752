// Stand-in for the base game's sound index: a NamedSoundRepository for each namespace the game has (here only "minecraft"), built from the packs' sounds.json.
package net.minecraft.client.sound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;

public class SoundRepository {
    public static Minecraft mc;
    public static final List<String> namespaces = new ArrayList<>(List.of("minecraft"));
    public static final Map<String, NamedSoundRepository> repositories = new HashMap<>();

    public static void initialize(Minecraft minecraft) {
        mc = minecraft;
        repositories.clear();
        for (String namespace : namespaces) {
            repositories.put(namespace, new NamedSoundRepository(namespace));
        }
    }

    // "namespace:key", or a bare key of the "minecraft" namespace; null when unknown.
    public static SoundEvent getSoundEvent(String name) {
        int colon = name.indexOf(':');
        NamedSoundRepository repository = repositories.get(colon < 0 ? "minecraft" : name.substring(0, colon));
        return repository == null ? null : repository.getItem(name.substring(colon + 1));
    }
}
