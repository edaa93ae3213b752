// Stand-in for the base game's in-game HUD: keeps the chat lines and the held item tooltip; draws nothing.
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
}
