// Stand-in for the base game's in-game HUD: keeps the chat lines, creates the held item tooltip and renders it; draws nothing else.
package net.minecraft.client.gui.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.HeldItemTooltipElement;

public class IngameHud {
    private final Minecraft mc;
    public final HeldItemTooltipElement heldItemTooltipElement;
    public final List<String> chatMessages = new ArrayList<>();
    public int chatScroll = 0;

    public IngameHud(Minecraft mc) {
        this.mc = mc;
        this.heldItemTooltipElement = new HeldItemTooltipElement(mc);
    }

    public void addChatMessage(String message) {
        chatMessages.add(message);
    }

    public void clearChatMessages() {
        chatMessages.clear();
    }

    public void updateTick() {
    }

    // Draws only the held item tooltip: centred, 50 px plus the screen padding above the bottom.
    public void renderGameOverlay(float partialTicks) {
        int width = this.mc.resolution.getScaledWidthScreenCoords();
        int height = this.mc.resolution.getScaledHeightScreenCoords();
        int screenPadding = (int) (this.mc.gameSettings.screenPadding.value * height / 8.0F);
        this.heldItemTooltipElement.updateAndRender(this.mc, width, height, screenPadding);
    }
}
