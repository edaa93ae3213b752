/*
 * Draws one line of fixed text in the given color, centered on the component's width, in a 12 px
 * row.
 */
package net.minecraft.client.gui.popup;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.Font;

public class LabelComponent extends PopupComponent {
	private final Font font = Minecraft.getMinecraft(this).font;
	private final String text;
	private final int color;

	public LabelComponent(int width, String text, int color) {
		super(width);
		this.text = text;
		this.color = color;
	}

	@Override
	public int getHeight() {
		return 12;
	}

	@Override
	public void render(int x, int y, int mouseX, int mouseY) {
		// x already includes the popup's horizontal margin, so subtracting it gives the popup's
		// left edge before adding half the width.
		int middle = x - PopupScreen.HORIZONTAL_MARGIN + this.getWidth() / 2;
		font.drawCenteredString(this.text, middle, y, this.color);
	}
}
