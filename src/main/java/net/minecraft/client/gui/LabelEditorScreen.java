/*
 * Screen for renaming an item stack: it edits the stack's custom name and shows it in the stack's
 * display colour on a scroll texture. Typed characters build the name, and Enter, Escape or Done
 * all apply it. Applying writes the name to the stack and closes the screen, then sends a
 * SetItemNamePacket for the slot when the world is client-side. Key repeat is turned on in init
 * and off in removed.
 */
package net.minecraft.client.gui;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.net.packet.SetItemNamePacket;
import net.minecraft.core.util.helper.ChatAllowedCharacters;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class LabelEditorScreen extends Screen {

	private static final String allowedCharacters = ChatAllowedCharacters.ALLOWED_CHARACTERS;

	protected String screenTitle = I18n.getInstance().translateKey("gui.edit_label.label.title");
	protected ItemStack item;
	protected String text;
	protected byte color;
	protected int xSize, ySize, slot;

	public LabelEditorScreen(ItemStack item, int slot) {
		this.item = item;
		if (item.hasCustomName()) {
			this.text = item.getCustomName();
		} else {
			this.text = "";
		}
		// The colour is read once here; the preview uses it and typing does not change it.
		this.color = item.getDisplayColor();

		xSize = 176;
		ySize = 166;
		this.slot = slot;
	}

	@Override
	protected void buttonClicked(ButtonElement button) {
		if (!button.enabled) return;

		if (button.id == 0) {
			// Written to the local stack first, then the screen closes; the packet is sent only
			// when the world is client-side.
			this.item.setCustomName(this.text);
			mc.displayScreen(null);

			if (mc.theWorld.isClientSide) {
				this.mc.getSendQueue().addToSendQueue(new SetItemNamePacket(slot, text));
			}
		}
	}

	@Override
	public void render(int xm, int ym, float partialTick) {
		renderBackground();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		mc.textureManager.loadTexture("/assets/minecraft/textures/gui/scroll.png").bind();
		int scrollX = (width / 2) - 56;
		int scrollY = 89;
		// The 113x34 scroll is drawn from y 89, so the name line at y 100 sits inside it.
		drawTexturedModalRect(scrollX, scrollY, 0, 0, 113, 34);

		drawStringCentered(this.font, this.screenTitle, this.width / 2, 40, 0xFFFFFF);
		drawStringCentered(this.font, TextFormatting.get(this.color) + "> " + this.text + " <", this.width / 2, 100, 0xFFFFFF);

		super.render(xm, ym, partialTick);
	}

	@Override
	public void init() {
		buttons.clear();
		Keyboard.enableRepeatEvents(true);
		buttons.add(new ButtonElement(0, width / 2 - 100,height / 4 + 120, I18n.getInstance().translateKey("gui.edit_label.button.done")));
	}

	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
		// Backspace removes one character and does nothing on an empty name.
		if (eventKey == Keyboard.KEY_BACK && this.text.length() > 0) {
			this.text = this.text.substring(0, this.text.length() - 1);
		}

		// A character is added only if it is in the allowed set and the name is shorter than 15,
		// so names are capped at 15 characters.
		if (allowedCharacters.indexOf(eventCharacter) >= 0 && text.length() < 15) {
			this.text = this.text + eventCharacter;
		}

		// Escape saves just like Enter; there is no way to leave without applying the current
		// text.
		if (eventKey == Keyboard.KEY_RETURN || eventKey == Keyboard.KEY_ESCAPE) {
			this.buttonClicked(buttons.get(0));
		}

	}

	@Override
	public void removed() {
		Keyboard.enableRepeatEvents(false);
	}
}
