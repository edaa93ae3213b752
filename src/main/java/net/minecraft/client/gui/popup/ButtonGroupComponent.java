package net.minecraft.client.gui.popup;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.core.sound.SoundCategory;

/**
 * A row of equal-width buttons. Clicking an enabled one closes the parent popup with that button's
 * status code.
 */
public class ButtonGroupComponent extends PopupComponent {
	private static final int BUTTON_GAP = 2;

	private final Minecraft minecraft = Minecraft.getMinecraft(this);
	private final ButtonElement[] buttons;

	/**
	 * buttonStatusCodes and enabled need at least as many entries as buttonLabels. An empty
	 * buttonLabels divides by zero when the width is computed.
	 */
	public ButtonGroupComponent(int width, String[] buttonLabels, int[] buttonStatusCodes, boolean[] enabled) {
		super(width);

		this.buttons = new ButtonElement[buttonLabels.length];
		int numButtons = this.buttons.length;

		// Separate each button by a 2 px gap
		int buttonWidth = (width - BUTTON_GAP * (numButtons - 1)) / numButtons;

		// A single button takes the full width
		if (numButtons == 1) {
			buttonWidth = width;
		}

		// Do not go past a 256px button width
		buttonWidth = Math.min(buttonWidth, 256);

		// Every button gets the same width, e.g. width 184 with 3 buttons gives (184 - 2 * 2) / 3
		// = 60.
		for (int i = 0; i < numButtons; i++) {
			this.buttons[i] = new ButtonElement(buttonStatusCodes[i], 0, 0, buttonWidth, this.getHeight(), buttonLabels[i]);
			this.buttons[i].enabled = enabled[i];
		}
	}

	@Override
	public int getHeight() {
		return 20;
	}

	@Override
	public void render(int x, int y, int mouseX, int mouseY) {
		for (int i = 0; i < this.buttons.length; i++) {
			ButtonElement button = this.buttons[i];
			button.xPosition = x + (button.width + BUTTON_GAP) * i;
			button.yPosition = y;
			button.drawButton(this.minecraft, mouseX, mouseY);
		}
	}

	@Override
	public void onClick(int x, int y, int button) {
		for (ButtonElement b : this.buttons) {
			if (b.mouseClicked(this.minecraft, x, y)) {
				// All buttons map back to a status code, so close this popup
				this.getParent().close(b.id);
				this.minecraft.sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
				// Stop after the first hit so one click closes the popup only once.
				return;
			}
		}
	}
}
