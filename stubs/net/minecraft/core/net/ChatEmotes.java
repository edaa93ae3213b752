// Stand-in for the base game's chat emote table: empty.
package net.minecraft.core.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChatEmotes {
    private static final Map<String, Character> emotes = new LinkedHashMap<>();

    public static Map<String, Character> getEmotes() {
        return emotes;
    }
}
