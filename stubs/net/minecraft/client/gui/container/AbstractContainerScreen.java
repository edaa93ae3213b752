// Stand-in for the base game's container screen: holds the menu and the panel size, finds the slot under the cursor, hands mouse presses and releases and each frame's drag to an ItemDragHandler, and calls the background and foreground layers; draws no slots.
package net.minecraft.client.gui.container;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ItemElement;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.TooltipElement;
import net.minecraft.client.util.helper.ItemDragHandler;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.player.inventory.menu.ContainerMenu;
import net.minecraft.core.player.inventory.slot.Slot;

import org.lwjgl.opengl.GL11;

public abstract class AbstractContainerScreen extends Screen {
    public ContainerMenu inventorySlots;
    protected int xSize = 176;
    protected int ySize = 166;
    protected TooltipElement tooltipElement;
    private final ItemDragHandler itemDragHandler;

    public AbstractContainerScreen(ContainerMenu inventorySlots) {
        this.inventorySlots = inventorySlots;
        Minecraft mc = Minecraft.getMinecraft(this);
        this.tooltipElement = new TooltipElement(mc);
        this.itemDragHandler = new ItemDragHandler(mc, this, new ItemElement(mc));
    }

    // The drag handler and the foreground draw in panel coordinates; the drag handler takes the
    // slot under the cursor into the drag here, once a frame.
    @Override
    public void render(int mx, int my, float partialTick) {
        renderBackground();
        drawGuiContainerBackgroundLayer(partialTick);
        super.render(mx, my, partialTick);
        GL11.glPushMatrix();
        GL11.glTranslatef((float) ((width - xSize) / 2), (float) ((height - ySize) / 2), 0.0F);
        itemDragHandler.drawScreen(mx, my, partialTick);
        drawGuiContainerForegroundLayer();
        GL11.glPopMatrix();
    }

    // A slot covers its 16 px icon and a 1 px border.
    public Slot getSlotAtPosition(int x, int y) {
        int left = (width - xSize) / 2;
        int top = (height - ySize) / 2;
        for (Slot slot : inventorySlots.slots) {
            if (x >= left + slot.x - 1 && x < left + slot.x + 17 && y >= top + slot.y - 1 && y < top + slot.y + 17) {
                return slot;
            }
        }
        return null;
    }

    // A left or right click on a slot; anywhere else does nothing.
    public void clickInventory(int x, int y, int button) {
        Slot slot = getSlotAtPosition(x, y);
        if (slot != null && (button == 0 || button == 1)) {
            InventoryAction action = button == 0 ? InventoryAction.CLICK_LEFT : InventoryAction.CLICK_RIGHT;
            mc.playerController.handleInventoryMouseClick(inventorySlots.containerId, action, new int[] {slot.index}, mc.thePlayer);
        }
    }

    @Override
    public void mouseClicked(int mx, int my, int buttonNum) {
        super.mouseClicked(mx, my, buttonNum);
        itemDragHandler.mouseEvent(mx, my, buttonNum, true);
    }

    // buttonNum is -1 for a mouse move, which the drag handler reads in render instead.
    @Override
    public void mouseReleased(int mx, int my, int buttonNum) {
        super.mouseReleased(mx, my, buttonNum);
        if (buttonNum >= 0) {
            itemDragHandler.mouseEvent(mx, my, buttonNum, false);
        }
    }

    protected void drawGuiContainerForegroundLayer() {
    }

    protected abstract void drawGuiContainerBackgroundLayer(float partialTick);
}
