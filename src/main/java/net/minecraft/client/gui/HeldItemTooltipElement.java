package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.Option;
import net.minecraft.client.util.helper.Colors;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Time;

import org.lwjgl.opengl.GL11;

/**
 * Shows the held item's name, or a string set from outside, for displayTime seconds. The last
 * fadeTime seconds fade it out.
 */
public class HeldItemTooltipElement extends Gui {

	private Minecraft mc;

	private int lastItemID;
	private int lastSelectedSlot;

	private String string;
	private int color;

	private double time = 0.0;
	/**
	 * time counts down by Time.delta. With these values text stays opaque for 2.0 seconds, then
	 * fades over 0.5.
	 */
	private final double displayTime = 2.5, fadeTime = 0.5;

	public HeldItemTooltipElement(Minecraft mc) {
		this.mc = mc;
	}

	/*
	 * Takes a width, height, and screen padding, this will
	 * update this and render it such that it will be in the
	 * center bottom of the screen with 50 + padding pixels
	 * above the bottom of the screen. If you need more control,
	 * use updateAndRender(Minecraft mc, int x, int y).
	 */
	public void updateAndRender(Minecraft mc, int width, int height, int screenPadding) {
		if (mc.gameSettings.heldItemTooltips.value) {
			ItemStack item = mc.thePlayer.getCurrentEquippedItem();
			int id = getItemID(item);
			int selectedSlot = mc.thePlayer.inventory.currentItem;
			// The timer restarts only when the item id or the selected slot changes. An empty hand
			// counts as id -1. With tooltips off, nothing updates, but text from setString still
			// renders.
			if (id != lastItemID || selectedSlot != lastSelectedSlot) {
				updateString(item);
				time = displayTime;
				lastItemID = id;
				lastSelectedSlot = selectedSlot;
			}
		}

		render(mc, width, height, screenPadding);
	}

	/*
	 * Takes an x, and a y, this will update this and render
	 * it such that the 'origin' will be at the x,y given.
	 * If you want more guaranteed placement, use
	 * updateAndRender(Minecraft mc, int width, int height, int screenPadding).
	 */
	public void updateAndRender(Minecraft mc, int x, int y) {
		if (mc.gameSettings.heldItemTooltips.value) {
			ItemStack item = mc.thePlayer.getCurrentEquippedItem();
			int id = getItemID(item);
			int selectedSlot = mc.thePlayer.inventory.currentItem;
			if (id != lastItemID || selectedSlot != lastSelectedSlot) {
				updateString(item);
				time = displayTime;
				lastItemID = id;
				lastSelectedSlot = selectedSlot;
			}
		}

		render(mc, x, y);
	}

	/**
	 * For an empty hand the text is cleared and the previous colour is left in place.
	 */
	private void updateString(ItemStack item) {
		if (item == null) {
			string = null;
			return;
		}
		string = item.getDisplayName();
		color = Colors.allChatColors[item.getDisplayColor()].getARGB();
	}

	public void setOptionNameAndValueString(Option<?> option) {
		setString(option.getDisplayStringName() + ": " + mc.gameSettings.getDisplayString(option));
	}

	public void setString(String string) {
		setString(string, 0xFFFFFF);
	}

	/**
	 * Each call restarts the full display time.
	 */
	public void setString(String string, int color) {
		this.string = string;
		this.color = color;
		time = displayTime;
	}

	public void render(Minecraft mc, int width, int height, int screenPadding) {
		render(mc, width / 2, height - 50 - screenPadding);
	}

	public void render(Minecraft mc, int x, int y) {
		if (string == null)return;
		if (time < 0.0)return;
		double alpha;
		// At time 0.25, alpha is 0.25 / 0.5 = 0.5, which gives a = 127.
		if (time < fadeTime) {
			alpha = time / fadeTime;
		}
		else {
			alpha = 1.0;
		}
		// The countdown pauses while the game is paused.
		if (!mc.isGamePaused) {
			time -= Time.delta;
		}
		int a = (int)(alpha * 0xFF);
		// Fully faded out, nothing to draw
		if (a < 1)return;
		int rgb = (color & 0xFFFFFF) | (a << 24);
		// Blending is switched on only for partly transparent text. The lines after the draw
		// always leave blend off and alpha test on.
		if (a < 0xFF) {
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glDisable(GL11.GL_ALPHA_TEST);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		}
		mc.font.drawStringWithShadow(string, x - mc.font.getStringWidth(string) / 2, y, rgb);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
	}

	/**
	 * -1 stands for an empty hand.
	 */
	private int getItemID(ItemStack stack) {
		if (stack == null) {
			return -1;
		}
		return stack.getItem().id;
	}
}
