// Stand-in for the base game's name-to-UUID lookup; with no network it finds nothing.
package net.minecraft.core.util.helper;

import java.util.UUID;

public class UUIDHelper {
    public static UUID getUUIDFromName(String name) {
        return null;
    }
}
