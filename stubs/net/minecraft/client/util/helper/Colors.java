// Stand-in for the base game's chat colour table: sixteen plain colours, white first.
package net.minecraft.client.util.helper;

import net.minecraft.core.util.helper.Color;

public class Colors {
    public static final Color[] allChatColors = new Color[16];

    static {
        for (int i = 0; i < allChatColors.length; i++) {
            allChatColors[i] = new Color();
            allChatColors[i].setARGB(0xFFFFFFFF);
        }
    }
}
