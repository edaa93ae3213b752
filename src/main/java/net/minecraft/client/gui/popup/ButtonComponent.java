/*
 * A popup control whose button steps through a fixed list of translated values on each click and
 * outputs the index of the current value. The button text is the label key formatted with the
 * translated current value. It is built in the constructor and after each click; render only moves
 * the button and draws it.
 */
package net.minecraft.client.gui.popup;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.core.lang.I18n;

public class ButtonComponent extends InteractivePopupComponent<Integer> {
	private final Minecraft minecraft;
	private final String buttonLabel;
	private final String[] buttonValues;
	private final ButtonElement button;
	private int value;

	public ButtonComponent(int width, String buttonLabel, String[] buttonValues, int defaultValue) {
		super(width);

		this.buttonLabel = buttonLabel;
		this.buttonValues = buttonValues;

		this.minecraft = Minecraft.getMinecraft(this);

		this.value = defaultValue;

		this.button = new ButtonElement(0, 0, 0, width, this.getHeight(), getButtonLabel());
	}

	private String getButtonLabel() {
		// The value index must be valid for buttonValues here, including the defaultValue passed
		// to the constructor.
		return I18n.getInstance().translateKeyAndFormat(this.buttonLabel, I18n.getInstance().translateKey(buttonValues[value]));
	}

	@Override
	public int getHeight() {
		return 20;
	}

	@Override
	public void render(int x, int y, int mouseX, int mouseY) {
		this.button.xPosition = x;
		this.button.yPosition = y;
		this.button.drawButton(this.minecraft, mouseX, mouseY);
	}

	@Override
	public void onClick(int x, int y, int button) {
		if (this.button.mouseClicked(this.minecraft, x, y)) {
			// Wraps back to the first value after the last one: with 3 values, index 2 becomes 0.
			this.value = (this.value + 1) % this.buttonValues.length;
			this.button.displayString = getButtonLabel();
		}
	}

	@Override
	public Integer getOutput() {
		return this.value;
	}
}
