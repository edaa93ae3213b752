// Stand-in for the base game's post-processing settings: holds the enabled flag.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;

public class PostProcessingManager {
    public final Minecraft mc;
    public boolean enabled;

    public PostProcessingManager(Minecraft mc) {
        this.mc = mc;
    }
}
