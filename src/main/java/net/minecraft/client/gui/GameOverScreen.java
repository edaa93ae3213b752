/*
 * Death screen shown after the local player dies, offering respawn or a return to the title menu
 * and showing the score. While it is open in a multiplayer world it sends a keep-alive packet
 * every 10 ticks. Key presses are ignored, so the screen closes only through its buttons.
 */
package net.minecraft.client.gui;

import net.minecraft.client.entity.player.MultiplayerLocalPlayer;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.net.packet.KeepAlivePacket;
import net.minecraft.core.player.gamemode.Gamemode;

import org.lwjgl.opengl.GL11;

public class GameOverScreen extends Screen {
	protected int tickCount = 0;

	public GameOverScreen() {}

	@Override
	public void tick() {
		tickCount++;
		// Sends only in multiplayer with a MultiplayerLocalPlayer, on ticks 10, 20, 30 and so on.
		if (mc.isMultiplayerWorld() && mc.thePlayer instanceof MultiplayerLocalPlayer && tickCount % 10 == 0) {
			MultiplayerLocalPlayer clientPlayerMP = (MultiplayerLocalPlayer)mc.thePlayer;
			clientPlayerMP.sendQueue.addToSendQueue(new KeepAlivePacket());
		}
	}

	@Override
	public void init() {
		I18n i18n = I18n.getInstance();
		buttons.clear();
		// Hardcore and spectator players get the spectator respawn label; the button still calls
		// respawnPlayer either way.
		String respawnKey = mc.thePlayer.getGamemode() != Gamemode.hardcore && mc.thePlayer.getGamemode() != Gamemode.spectator ? "gui.game_over.button.respawn" : "gui.game_over.button.respawn.spectator";
		buttons.add(new ButtonElement(1, width / 2 - 100,height / 4 + 72, i18n.translateKey(respawnKey)));
		buttons.add(new ButtonElement(2, width / 2 - 100,height / 4 + 96, i18n.translateKey("gui.game_over.button.title_screen")));
		if (mc.session == null) {
			// Index 1 is the title-screen button (id 2), added second; it is disabled when there
			// is no session.
			buttons.get(1).enabled = false;
		}
	}
	/**
	 * Left empty so Escape and other keys cannot dismiss the death screen.
	 */
	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {}

	@Override
	protected void buttonClicked(ButtonElement button) {
		if (button.id == 1) {
			mc.thePlayer.respawnPlayer();
			mc.displayScreen(null);
		}

		if (button.id == 2) {
			mc.changeWorld(null);
			mc.displayScreen(new MainMenuScreen());
		}

	}
	@Override
	public void render(int xm, int ym, float partialTick) {
		I18n i18n = I18n.getInstance();
		drawGradientRect(0,0,width,height,1615855616,-1602211792);
		GL11.glPushMatrix();
		// Drawing at double scale halves the coordinate space, so the centre x is width / 2 / 2.
		GL11.glScalef(2.0F,2.0F,2.0F);
		drawStringCentered(font,i18n.translateKey("gui.game_over.label.title"),width / 2 / 2,30,0xFFFFFF);
		GL11.glPopMatrix();
		drawStringCentered(font, i18n.translateKeyAndFormat("gui.game_over.label.score",TextFormatting.YELLOW.toString()+ mc.thePlayer.getScore()),width / 2,100,16777215);

		super.render(xm, ym, partialTick);
	}

	@Override
	public boolean isPauseScreen(){
		return false;
	}
}
