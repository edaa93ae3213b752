/*
 * Keeps the client connection running while terrain is loading: each tick advances the packet
 * handler and queues a keep-alive packet every 20 ticks, while the screen shows only a centred
 * title. It ignores key presses, removes all buttons in init and does nothing on button clicks.
 */
package net.minecraft.client.gui;

import net.minecraft.client.net.handler.ClientPacketHandler;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.packet.KeepAlivePacket;

public class DownloadTerrainScreen extends Screen {
	private ClientPacketHandler netHandler = null;
	private int updateCounter = 0;

	public DownloadTerrainScreen(ClientPacketHandler handler) {
		this.netHandler = handler;
	}

	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {}

	@Override
	public void init() {
		this.buttons.clear();
	}

	@Override
	public void tick() {
		++this.updateCounter;
		// Every 20th tick (20, 40, 60, ...) sends a keep-alive packet.
		if(this.updateCounter % 20 == 0) {
			this.netHandler.addToSendQueue(new KeepAlivePacket());
		}

		if(this.netHandler != null) {
			this.netHandler.tick();
		}
	}

	@Override
	protected void buttonClicked(ButtonElement button) {
		
	}

	@Override
	public void render(int xm, int ym, float partialTick) {
		this.renderTexturedBackground();
		I18n i18n = I18n.getInstance();
		this.drawStringCentered(this.font, i18n.translateKey("gui.downloading_terrain.label.title"), this.width / 2, this.height / 2 - 50, 16777215);
		super.render(xm, ym, partialTick);
	}
}
