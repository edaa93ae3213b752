/*
 * Chat screen for lying in bed in multiplayer, adding a button to leave bed to the regular chat
 * input. Escape, which the parent ignores for this screen, and the button both queue a leave-bed
 * command packet to the server. init adds the button and then runs the parent init, which builds
 * the emote picker and the suggestions.
 */
package net.minecraft.client.gui.chat;

import net.minecraft.client.entity.player.MultiplayerLocalPlayer;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.net.handler.ClientPacketHandler;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.ChatEmotes;
import net.minecraft.core.net.packet.PlayerCommandPacket;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.input.Keyboard;

public class SleepScreenMP extends ChatScreen {

	@Override
	public void init() {
		Keyboard.enableRepeatEvents(true);
		I18n i18n = I18n.getInstance();
		this.buttons.add(new ButtonElement(1, this.width / 2 - 100, this.height - 40, i18n.translateKey("gui.sleeping.multiplayer.leave_bed")));

		int emotePickerYCells = (int) MathHelper.clamp(Math.ceil(ChatEmotes.getEmotes().size() / 5.0), 0.0, 4.0);

		this.emotePicker = new ChatEmotePickerElement(mc, this, 5, emotePickerYCells);
		this.showEmotePicker = false;

		super.init();
	}

	@Override
	public void removed() {
		// Unlike the parent, does not reset the chat scroll.
		Keyboard.enableRepeatEvents(false);
	}

	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
		super.keyPressed(eventCharacter, eventKey, mx, my);

		// The parent leaves the screen open on Escape for this class, so Escape only asks the
		// server to leave bed.
		if (eventKey == Keyboard.KEY_ESCAPE)
			this.sendLeaveBedCommand();
	}

	@Override
	public void render(int xm, int ym, float partialTick) {
		super.render(xm, ym, partialTick);
	}

	@Override
	protected void buttonClicked(ButtonElement button) {
		if (button.id == 1) {
			this.sendLeaveBedCommand();
		} else {
			super.buttonClicked(button);
		}
	}

	// Sends the leave-bed command to the server.
	private void sendLeaveBedCommand() {
		// The packet is queued only when the local player is a multiplayer player with a send
		// queue; otherwise nothing happens.
		if (mc.thePlayer instanceof MultiplayerLocalPlayer) {
			ClientPacketHandler packetHandler = ((MultiplayerLocalPlayer) mc.thePlayer).sendQueue;
			packetHandler.addToSendQueue(new PlayerCommandPacket(mc.thePlayer, 3));
		}
	}
}
