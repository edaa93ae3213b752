// Stand-in for the base game's sound index: holds the game it was set up for; indexes no sounds.
package net.minecraft.client.sound;

import net.minecraft.client.Minecraft;

public class SoundRepository {
    public static Minecraft mc;

    public static void initialize(Minecraft minecraft) {
        mc = minecraft;
    }
}
