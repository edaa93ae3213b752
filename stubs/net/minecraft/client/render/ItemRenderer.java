// Stand-in for the base game's held-item renderer: draws nothing.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;

public class ItemRenderer {
    public final Minecraft mc;

    public ItemRenderer(Minecraft mc) {
        this.mc = mc;
    }

    public void updateEquippedItem() {
    }

    public void resetEquippedProgress() {
    }
}
