/*
 * A scrollable single-selection list of 20 px buttons, with optional per-button tooltips; its
 * output is the index of the selected button. render stores the list's position, applies
 * mouse-wheel scrolling and draws the frame and scrollbar. It then draws the buttons clipped to
 * the inner area and shifted by the scroll. onClick either starts a scrollbar drag or selects a
 * button, and mouseMovedOrUp ends the drag.
 */
package net.minecraft.client.gui.popup;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ButtonElement;
import net.minecraft.client.gui.TooltipElement;
import net.minecraft.client.render.Scissor;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ListComponent extends InteractivePopupComponent<Integer> {
	private final Minecraft minecraft;
	private int selectedItem = 0;
	/**
	 * Fraction of the overflow that is scrolled, kept between 0 and 1; 0 puts the first button at
	 * the top.
	 */
	private float scrollAmount = 0;
	private final ButtonElement[] buttons;
	private final int height;
	/**
	 * Position from the last render; onClick only receives mouse coordinates, so it uses these for
	 * hit testing.
	 */
	private int lastX = 0, lastY = 0;
	private final boolean closeOnItemSelected;
	private final TooltipElement tooltip;
	private final String[] buttonTooltips;

	/**
	 * Thumb bounds written by drawScrollbar each frame and read by onClick; they stay 0 until the
	 * list has been drawn while scrollable.
	 */
	private int scrollbarX, scrollbarY, scrollbarWidth, scrollbarHeight;
	private boolean isScrolling = false;
	/**
	 * Mouse y and scroll fraction saved when a drag starts; the drag is applied relative to them.
	 */
	private int clickY;
	private float previousScrollAmount = 0;

	public ListComponent(int width, int height, String[] buttonLabels, String[] buttonTooltips, int selectedItem, boolean closeOnItemSelected) {
		super(width);

		this.minecraft = Minecraft.getMinecraft(this);
		this.height = height;
		this.closeOnItemSelected = closeOnItemSelected;
		this.tooltip = new TooltipElement(this.minecraft);
		this.selectedItem = selectedItem;
		this.buttonTooltips = buttonTooltips;

		this.buttons = new ButtonElement[buttonLabels.length];
		for (int i = 0; i < this.buttons.length; i++) {
			// The id equals the index, so a click can report the selected index straight from
			// b.id.
			this.buttons[i] = new ButtonElement(i, 0, 0, width - 2 - 6, 20, buttonLabels[i]);
			// Initially, disable the button at selectedItem
			if (i == selectedItem) {
				this.buttons[i].enabled = false;
			}
		}

		// Scrolls the list toward the selected item at start. Example: height 82 with 10 buttons
		// gives a scrollable height of 200 and a ratio of 1.41. Item 5 then gives 5/6 × 1.41 −
		// 0.41 ≈ 0.765, about 91 px, which leaves that row 9 px below the top.
		float ratio = (float) (getScrollableHeight() + height) / getScrollableHeight();
		float sc = ((float) selectedItem / Math.max(buttons.length - 4, 1)) * ratio;
		sc -= (float) height / getScrollableHeight();
		this.scroll(sc);
	}

	private boolean canScroll() {
		return this.getScrollableHeight() > this.height - 2;
	}

	@Override
	public Integer getOutput() {
		return this.selectedItem;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	private void scroll(float amount) {
		if (!this.canScroll()) {
			this.scrollAmount = 0;
		} else {
			this.scrollAmount = MathHelper.clamp(this.scrollAmount + amount, 0, 1);
		}
	}

	@Override
	public void render(int x, int y, int mouseX, int mouseY) {
		this.lastX = x;
		this.lastY = y;

		if (this.canScroll() && this.mouseInRegion(x, y, mouseX, mouseY)) {
			// getDWheel returns the wheel movement since its last call; the negation makes
			// wheel-up move toward the top.
			final float wheel = Mouse.getDWheel();
			if (wheel != 0) {
				this.scroll(wheel / -12);
			}
		}

		GL11.glDisable(GL11.GL_TEXTURE_2D);
		this.drawBackground(x, y);
		this.drawScrollbar(x, y, mouseX, mouseY);

		// Clips to the inside of the 1 px border, so rows scrolled out of view are not drawn past
		// the list.
		Scissor.enable(x + 1, y + 1, this.getWidth() - 2, this.getHeight() - 2);

		GL11.glEnable(GL11.GL_TEXTURE_2D);
		for (int i = 0; i < this.buttons.length; i++) {
			if (this.canScroll()) {
				// Leave room for the scrollbar
				this.buttons[i].width = this.getWidth() - 2 - 6;
			} else {
				this.buttons[i].width = this.getWidth() - 2;
			}
			ButtonElement button = this.buttons[i];
			button.xPosition = x + 1;
			// Row i sits i × 20 px below the inner top, shifted up by the scroll offset in pixels.
			button.yPosition = y + 1 + i * 20 - this.getScrollPixels();

			// When the cursor is outside the list, hover is suppressed, so clipped rows under it
			// don't highlight.
			if (this.mouseInRegion(x, y, mouseX, mouseY)) {
				button.drawButton(this.minecraft, mouseX, mouseY);
			} else {
				button.drawButton(this.minecraft, -1, -1);
			}
		}

		Scissor.disable();

		// Shows only the first hovered button's tooltip. Clipping is already off at this point, so
		// the tooltip can extend past the list.
		if (this.buttonTooltips != null && this.mouseInRegion(x, y, mouseX, mouseY)) {
			for (int i = 0; i < this.buttons.length; i++) {
				ButtonElement button = this.buttons[i];
				if (button.isHovered(mouseX, mouseY)) {
					this.tooltip.render(this.buttonTooltips[i], mouseX, mouseY, 0, 0);
					return;
				}
			}
		}
	}

	private boolean mouseInRegion(int x, int y, int mouseX, int mouseY) {
		return mouseX >= x && mouseX < x + this.getWidth() && mouseY >= y && mouseY < y + this.height;
	}

	/**
	 * Example: 200 px of buttons in an 80 px inner area and scrollAmount 0.5 shift the rows up 60
	 * px.
	 */
	private int getScrollPixels() {
		// -2 as 1px padding each side
		return (int) (this.scrollAmount * (this.getScrollableHeight() - (this.height - 2)));
	}

	private int getScrollableHeight() {
		return 20 * this.buttons.length;
	}

	@Override
	public void onClick(int x, int y, int button) {
		super.onClick(x, y, button);

		final int scrollableHeight = this.getScrollableHeight();
		final int displayRegionHeight = this.height - 2;
		boolean canScroll = scrollableHeight > displayRegionHeight;

		// A left click on the thumb starts a drag instead of selecting a button.
		if (canScroll && button == 0 && x >= this.scrollbarX && x < this.scrollbarX + this.scrollbarWidth && y >= this.scrollbarY && y < this.scrollbarY + this.scrollbarHeight) {
			this.isScrolling = true;
			this.previousScrollAmount = this.scrollAmount;
			this.clickY = y;
		} else {
			if (this.mouseInRegion(this.lastX, this.lastY, x, y)) {
				for (ButtonElement b : this.buttons) {
					if (b.mouseClicked(this.minecraft, x, y)) {
						// Only one selected item allowed, enable other items
						for (ButtonElement otherButton : this.buttons) {
							otherButton.enabled = true;
						}
						// Disable selected item
						b.enabled = false;

						this.selectedItem = b.id;

						if (this.closeOnItemSelected) {
							// Closes with status 1; listeners read the chosen index through
							// getOutput.
							this.getParent().close(1);
							minecraft.sndManager.playSound("random.click", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
						}
						return;
					}
				}
			}
		}
	}

	@Override
	public void mouseMovedOrUp(int x, int y, int button) {
		super.mouseMovedOrUp(x, y, button);

		// Only releasing the left button ends a drag.
		if (button == 0) {
			this.isScrolling = false;
			this.previousScrollAmount = 0;
			this.clickY = 0;
		}
	}

	/**
	 * A gray quad covers the whole area and a black quad is drawn inset by 1 px, which leaves a 1
	 * px gray border.
	 */
	private void drawBackground(int x, int y) {
		Tessellator tessellator = Tessellator.instance;
		// Draw outline
		tessellator.startDrawingQuads();
		tessellator.setColorOpaque_I(0xa0a0a0);
		tessellator.addVertex(x, y + this.height, 0);
		tessellator.addVertex(x + this.getWidth(), y + this.height, 0);
		tessellator.addVertex(x + this.getWidth(), y, 0);
		tessellator.addVertex(x, y, 0);
		tessellator.draw();
		// Draw inside
		tessellator.startDrawingQuads();
		tessellator.setColorOpaque_I(0);
		tessellator.addVertex(x + 1, y + this.height - 1, 0);
		tessellator.addVertex(x + this.getWidth() - 1, y + this.height - 1, 0);
		tessellator.addVertex(x + this.getWidth() - 1, y + 1, 0);
		tessellator.addVertex(x + 1, y + 1, 0);
		tessellator.draw();
	}

	private void drawScrollbar(int x, int y, int mouseX, int mouseY) {
		final int scrollableHeight = this.getScrollableHeight();
		final int displayRegionHeight = this.height - 2;

		if (!this.canScroll()) {
			return;
		}

		// Thumb height is the visible share of the content times the inner height: 80/200 × 80 =
		// 32 px, which leaves 48 px of travel.
		float scrollbarScale = (float) displayRegionHeight / scrollableHeight;

		this.scrollbarWidth = 6;
		this.scrollbarHeight = (int) (scrollbarScale * displayRegionHeight);
		int minScrollbarY = 0;
		int maxScrollbarY = displayRegionHeight - this.scrollbarHeight;
		int scrollbarDelta = maxScrollbarY - minScrollbarY;

		// 1px padding and offset by popup x, y
		this.scrollbarY = y + 1 + (int) (this.scrollAmount * scrollbarDelta);
		this.scrollbarX = x + this.getWidth() - 1 - 6;

		Tessellator t = Tessellator.instance;
		t.startDrawingQuads();

		// Draw gray "shadow" part of scrollbar
		t.setColorRGBA_I(8421504, 255);
		t.drawRectangle(this.scrollbarX, this.scrollbarY, this.scrollbarWidth, this.scrollbarHeight);

		// Draw light gray "highlight" part of scrollbar
		t.setColorRGBA_I(12632256, 255);
		t.drawRectangle(this.scrollbarX, this.scrollbarY, this.scrollbarWidth - 1, this.scrollbarHeight - 1);

		t.draw();

		if (this.isScrolling) {
			// How many pixels the mouse has scrolled
			int delta = mouseY - this.clickY;
			float scrolledScreens = (float) delta / this.scrollbarHeight;
			float scrolledPixels = displayRegionHeight * scrolledScreens;
			float scrolledAmount = scrolledPixels / (scrollableHeight - displayRegionHeight);
			this.scrollAmount = MathHelper.clamp(this.previousScrollAmount + scrolledAmount, 0, 1);
		}
	}
}
