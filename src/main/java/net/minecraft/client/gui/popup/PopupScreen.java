package net.minecraft.client.gui.popup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Screen;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.util.collection.Pair;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * A reusable popup container that can be used to display various components.
 */
public final class PopupScreen extends Screen {
	/**
	 * PopupBuilder uses these same values to compute the popup height, so changes here affect both
	 * layout and size.
	 */
	static final int HORIZONTAL_MARGIN = 8;
	static final int VERTICAL_MARGIN = 8;
	static final int COMPONENT_GAP = 4;

	/**
	 * The screen that the popup was opened from
	 */
	private final Screen parent;

	private final int popupWidth, popupHeight;
	private final Integer statusCodeOnEsc, statusCodeOnEnter, statusCodeOnClickOut;
	private final List<PopupComponent> components;
	private final Map<PopupComponent, String> componentKeyMap;
	private final List<PopupCloseListener> onCloseListeners;
	private final Pair<Integer, Integer> backgroundColor;
	/**
	 * Stays -1 until close. That is the code listeners receive if removed runs without close being
	 * called.
	 */
	private int statusCode = -1;

	PopupScreen(Screen parent, int width, int height, Integer statusCodeOnEsc, Integer statusCodeOnEnter, Integer statusCodeOnClickOut, List<PopupComponent> components, Map<PopupComponent, String> componentKeyMap, List<PopupCloseListener> onCloseListeners, Pair<Integer, Integer> backgroundColor) {
		this.parent = parent;
		this.popupWidth = width;
		this.popupHeight = height;
		this.statusCodeOnEsc = statusCodeOnEsc;
		this.statusCodeOnEnter = statusCodeOnEnter;
		this.statusCodeOnClickOut = statusCodeOnClickOut;
		this.components = components;
		this.componentKeyMap = componentKeyMap;
		this.onCloseListeners = onCloseListeners;
		this.backgroundColor = backgroundColor;
	}

	/**
	 * The status code is set before removed so listeners see it. Any screen a listener sets is
	 * replaced by the parent afterwards.
	 */
	void close(int statusCode) {
		this.statusCode = statusCode;
		// Collect the component outputs and notify the close listeners
		this.removed();
		// Go back to the screen under this
		this.mc.currentScreen = this.parent;
	}

	@Override
	public void tick() {
		super.tick();

		// Loop through all components and tick them so they remain up to date
		for (PopupComponent component : this.components) {
			component.tick();
		}
	}

	@Override
	public void removed() {
		super.removed();
		Map<String, Object> results = new HashMap<>();
		for (Map.Entry<PopupComponent, String> entry : this.componentKeyMap.entrySet()) {
			// Only interactive components have output. Other keyed components are skipped.
			if (entry.getKey() instanceof InteractivePopupComponent) {
				Object value = ((InteractivePopupComponent<?>) entry.getKey()).getOutput();
				results.put(entry.getValue(), value);
			}
		}
		for (PopupCloseListener listener : this.onCloseListeners) {
			listener.onClosed(this.statusCode, results);
		}
	}

	@Override
	public void init() {
		// Keep the parent screen laid out at the same size as this screen
		if (this.parent.width != this.width || this.parent.height != this.height) {
			this.parent.width = this.width;
			this.parent.height = this.height;
			this.parent.buttons.clear();
			this.parent.init();
		}
		super.init();
	}

	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
		if (eventKey == Keyboard.KEY_ESCAPE) {
			if (this.statusCodeOnEsc != null) {
				// Without a status code, Escape leaves the popup open.
				this.close(this.statusCodeOnEsc);
			}
		}

		// When enter is pressed, close the popup if a status code is set for it
		if (eventKey == Keyboard.KEY_RETURN) {
			if (this.statusCodeOnEnter != null) {
				this.close(this.statusCodeOnEnter);
			}
		}

		// Keys reach the components even after Escape or Enter has closed the popup.
		for (PopupComponent component : this.components) {
			component.onKeyDown(eventKey, eventCharacter);
		}
	}

	@Override
	public void mouseClicked(int mx, int my, int buttonNum) {
		if (this.statusCodeOnClickOut != null) {
			// Integer halves, e.g. width 427 and popupWidth 200 give 213 - 100 = 113.
			int popupX = this.width / 2 - this.popupWidth / 2;
			int popupY = this.height / 2 - this.popupHeight / 2;

			// If the click was outside the bounds of the popup, close the popup
			if (mx < popupX || mx > popupX + this.popupWidth || my < popupY || my > popupY + this.popupHeight) {
				this.close(this.statusCodeOnClickOut);
			}
		}
		// Components still receive the click after a click-out close.
		super.mouseClicked(mx, my, buttonNum);

		// Loop through all components and alert them that the mouse was clicked
		for (PopupComponent component : this.components) {
			component.onClick(mx, my, buttonNum);
		}
	}

	@Override
	public void mouseReleased(int mx, int my, int buttonNum) {
		super.mouseReleased(mx, my, buttonNum);

		for (PopupComponent component : this.components) {
			component.mouseMovedOrUp(mx, my, buttonNum);
		}
	}

	@Override
	public void render(int xm, int ym, float partialTick) {
		// Top left corner of the centered popup
		int popupX = this.width / 2 - this.popupWidth / 2;
		int popupY = this.height / 2 - this.popupHeight / 2;

		// Mouse at -1, -1 so nothing in the parent shows hover.
		this.parent.render(-1, -1, partialTick);
		this.drawPopupBackground();

		// Keep track of the y coordinate for the components in the loop
		int accY = popupY + VERTICAL_MARGIN;
		for (PopupComponent component : this.components) {
			component.render(popupX + HORIZONTAL_MARGIN, accY, xm, ym);
			// Add height of component plus gap so next component will be COMPONENT_GAP pixels below the previous
			accY += component.getHeight() + COMPONENT_GAP;
		}

		// Drawn last, so the screen's own buttons appear above the components.
		super.render(xm, ym, partialTick);
	}

	/**
	 * Draws the background of this popup.
	 */
	private void drawPopupBackground() {
		// Top left corner of the centered popup
		int popupX = this.width / 2 - this.popupWidth / 2;
		int popupY = this.height / 2 - this.popupHeight / 2;

		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_FOG);

		final Tessellator tessellator = Tessellator.instance;

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		if (this.backgroundColor == null) {
			final int color = this.mc.gameSettings.guiBackgroundColor.value.getARGB();
			// With no custom colour, the whole screen is filled with the game's GUI background
			// setting.
			drawGradientRect(0, 0, this.width, this.height, color, color);
		} else {
			drawGradientRect(0, 0, this.width, this.height, this.backgroundColor.getLeft(), this.backgroundColor.getRight());
		}

		// A 1 px grey frame around the popup.
		drawRectWidthHeight(popupX - 1, popupY - 1, this.popupWidth + 2, this.popupHeight + 2, 0xFFA0A0A0);

		GL11.glEnable(GL11.GL_TEXTURE_2D);
		// UVs are size / 32, so the texture repeats every 32 px. A 200 px width runs u from 0 to
		// 6.25.
		float uvScale = 32.0F;
		tessellator.startDrawingQuads();
		this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/background.png").bind();
		// Tints the tiled texture dark grey.
		tessellator.setColorOpaque_I(4210752);
		tessellator.addVertexWithUV(popupX, popupY + this.popupHeight, 0.0D, 0, (this.popupHeight) / uvScale);
		tessellator.addVertexWithUV(popupX + this.popupWidth, popupY + this.popupHeight, 0.0D, (this.popupWidth) / uvScale, (this.popupHeight) / uvScale);
		tessellator.addVertexWithUV(popupX + this.popupWidth, popupY, 0.0D, (this.popupWidth) / uvScale, 0);
		tessellator.addVertexWithUV(popupX, popupY, 0.0D, 0, 0);
		tessellator.draw();
	}
}
