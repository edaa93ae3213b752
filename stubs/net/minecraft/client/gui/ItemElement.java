// Stand-in for the base game's item icon drawer: draws nothing.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.core.item.ItemStack;

public class ItemElement extends Gui {
    private final Minecraft mc;

    public ItemElement(Minecraft mc) {
        this.mc = mc;
    }

    public void render(ItemStack stack, int x, int y) {
    }
}
