// Stand-in for the base game's container screen: holds the menu and the panel size, and calls the background and foreground layers; draws no slots.
package net.minecraft.client.gui.container;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.TooltipElement;
import net.minecraft.core.player.inventory.menu.ContainerMenu;

public abstract class AbstractContainerScreen extends Screen {
    public ContainerMenu inventorySlots;
    protected int xSize = 176;
    protected int ySize = 166;
    protected TooltipElement tooltipElement;

    public AbstractContainerScreen(ContainerMenu inventorySlots) {
        this.inventorySlots = inventorySlots;
        this.tooltipElement = new TooltipElement(Minecraft.getMinecraft(this));
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        renderBackground();
        drawGuiContainerBackgroundLayer(partialTick);
        super.render(mx, my, partialTick);
        drawGuiContainerForegroundLayer();
    }

    protected void drawGuiContainerForegroundLayer() {
    }

    protected abstract void drawGuiContainerBackgroundLayer(float partialTick);
}
