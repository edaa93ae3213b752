// Stand-in for the base game's item icon drawer: a block item goes through its block's model; other items draw nothing.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.block.Block;
import net.minecraft.core.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class ItemElement extends Gui {
    private final Minecraft mc;

    public ItemElement(Minecraft mc) {
        this.mc = mc;
    }

    public void render(ItemStack stack, int x, int y) {
        Block block = stack.itemID < Block.blocksList.length ? Block.blocksList[stack.itemID] : null;
        if (block != null) {
            GL11.glPushMatrix();
            GL11.glTranslatef(x + 8.0F, y + 8.0F, 0.0F);
            BlockModelDispatcher.getInstance().getDispatch(block).renderBlockOnInventory(Tessellator.instance, 0, 1.0F, null);
            GL11.glPopMatrix();
        }
    }
}
