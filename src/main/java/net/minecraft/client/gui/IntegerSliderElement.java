/*
 * Slider button that steps through a ToggleableOption's values by index. The thumb is drawn at
 * sliderValue / (size - 1) of the free track width. A click sets the value and starts dragging.
 * Each drawButton call then runs mouseDragged, so the value follows the cursor every frame until
 * mouseReleased clears dragging.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.ToggleableOption;
import net.minecraft.client.render.Font;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;

import org.lwjgl.opengl.GL11;

public class IntegerSliderElement extends ButtonElement {
	public int sliderValue;
	public boolean dragging = false;
	private ToggleableOption<?> option;
	public IntegerSliderElement(int id, int xPosition, int yPosition,ToggleableOption<?> option) {
		this(id,xPosition,yPosition,150,20,option);
	}
	public IntegerSliderElement(int id, int xPosition, int yPosition, int width, int height,ToggleableOption<?> option) {
		super(id, xPosition, yPosition, width, height, option.getDisplayStringValue());
		this.option = option;
		this.sliderValue = option.getValueIndex();
		displayString = option.getDisplayStringValue();
	}

	/**
	 * Fixed 8-pixel thumb; the track the thumb can travel is width - 8.
	 */
	private int getSliderWidth() {
		return 8;
	}

	@Override
	public void mouseDragged(Minecraft mc, int mouseX, int mouseY) {
		if (!this.visible) return;

		int sliderWidth = getSliderWidth();
		int segments = option.size() - 1;

		if (this.dragging) {
			// Offsetting by half a segment width makes ceil snap to the nearest step. For width
			// 150 and five values, segments = 4 and 150 / 8 = 18. A cursor 4 + 18 + 71 px from the
			// left edge gives 71 / 142 = 0.5, and ceil(4 * 0.5) = 2.
			float percentage = (float) (mouseX - (this.xPosition + 4) - width / (2 * segments)) / (this.width - sliderWidth);
			if (percentage > 1.0F) percentage = 1.0F;
			if (percentage < 0.0F) percentage = 0.0F;

			// The clamp to 0..1 keeps the index within 0..segments.
			this.sliderValue = (int) Math.ceil(segments * percentage);
			option.setValueWithIndex(this.sliderValue);
			this.displayString = option.getDisplayStringValue();
		}
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}

	@Override
	public void drawButton(Minecraft mc, int mouseX, int mouseY) {
		if (!this.visible) return;

		Font font = mc.font;
		boolean mouseOver = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
		int state = getButtonState(mouseOver);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		IconCoordinate tex;
		switch (state) {
			case 0:
				tex = this.disabledTexture;
				break;
			case 2:
				tex = this.hoveredTexture;
				break;
			default:
				tex = this.defaultTexture;
				break;
		}

		int sliderWidth = getSliderWidth();
		int maxValue = option.size() - 1;
		drawGuiIcon(this.xPosition, this.yPosition, this.width, this.height, this.disabledTexture);
		// The disabled texture always forms the track. Only the thumb uses the state texture; a
		// value of 2 of 4 on a 150-wide slider sits 71 px from the left.
		drawGuiIcon(this.xPosition + (int)((float)sliderValue / maxValue * (this.width - sliderWidth)), this.yPosition, sliderWidth, this.height, tex);
		// Called from drawing so the value updates while the mouse is held, even when no drag
		// event arrives.
		mouseDragged(mc, mouseX, mouseY);

		int textColor;
		switch (state) {
			case 0:
				textColor = 0xA0A0A0;
				break;
			case 1:
				textColor = 0xE0E0E0;
				break;
			default:
				textColor = 0xFFFFA0;
				break;
		}
		drawStringCentered(font, this.displayString, this.xPosition + this.width / 2, this.yPosition + (this.height - 8) / 2, textColor);
	}

	@Override
	public boolean mouseClicked(Minecraft mc, int mouseX, int mouseY) {
		if (super.mouseClicked(mc, mouseX, mouseY)) {
			int segments = option.size() - 1;
			// Same position-to-index mapping as mouseDragged, with the thumb width written
			// directly as 8.
			float percentage = (float) (mouseX - (this.xPosition + 4) - width / (2 * segments)) / (this.width - 8);

			if (percentage > 1.0F) percentage = 1.0F;
			if (percentage < 0.0F) percentage = 0.0F;

			this.sliderValue = (int) Math.ceil(segments * percentage);
			option.setValueWithIndex(this.sliderValue);
			this.displayString = option.getDisplayStringValue();
			this.dragging = true;

			return true;
		} else {
			return false;
		}
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY) {
		this.dragging = false;
		// After release the label comes from getDisplayString instead of getDisplayStringValue,
		// which is used while dragging.
		this.displayString = option.getDisplayString();
	}
}
