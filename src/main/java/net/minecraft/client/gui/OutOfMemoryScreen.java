/*
 * Shows a fixed out-of-memory message as a title and six body lines. Key presses are swallowed, so
 * the keyboard cannot dismiss the screen.
 */
package net.minecraft.client.gui;

import net.minecraft.core.lang.I18n;

public class OutOfMemoryScreen extends Screen {
	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
		// Key input is ignored on this screen
	}

	@Override
	public void render(int xm, int ym, float partialTick) {
		I18n i18n = I18n.getInstance();

		renderBackground();
		drawStringCentered(font, i18n.translateKey("gui.out_of_memory.label.title"), width / 2, height / 4 - 60 + 20, 0xFFFFFF);
		// Body lines step by 9 pixels from height / 4, and the 18-pixel jumps at offsets 18 and 63
		// leave blank rows between paragraphs.
		drawString(font, i18n.translateKey("gui.out_of_memory.label.body.1"), width / 2 - 140, height / 4 - 60 + 60 + 0, 0xA0A0A0);
		drawString(font, i18n.translateKey("gui.out_of_memory.label.body.2"), width / 2 - 140, height / 4 - 60 + 60 + 18, 0xA0A0A0);
		drawString(font, i18n.translateKey("gui.out_of_memory.label.body.3"), width / 2 - 140, height / 4 - 60 + 60 + 27, 0xA0A0A0);
		drawString(font, i18n.translateKey("gui.out_of_memory.label.body.4"), width / 2 - 140, height / 4 - 60 + 60 + 36, 0xA0A0A0);
		drawString(font, i18n.translateKey("gui.out_of_memory.label.body.5"), width / 2 - 140, height / 4 - 60 + 60 + 45, 0xA0A0A0);
		drawString(font, i18n.translateKey("gui.out_of_memory.label.body.6"), width / 2 - 140, height / 4 - 60 + 60 + 63, 0xA0A0A0);
		super.render(xm, ym, partialTick);
	}
}
