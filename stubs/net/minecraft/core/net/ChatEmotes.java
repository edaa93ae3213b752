// Stand-in for the base game's chat emote table: a few names and their characters.
package net.minecraft.core.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChatEmotes {
    private static final Map<String, Character> emotes = new LinkedHashMap<>();

    static {
        emotes.put("smile", '\u263a');
        emotes.put("frown", '\u2639');
        emotes.put("heart", '\u2665');
        emotes.put("star", '\u2605');
        emotes.put("note", '\u266a');
        emotes.put("sun", '\u2600');
    }

    public static Map<String, Character> getEmotes() {
        return emotes;
    }
}
