/*
 * Lays out a row or column of equal-sized GuiElements against the screen. Callers set it up with
 * the chained setters and addElement, then call updateElementPositions, which works out the list's
 * bounds and writes x, y, width and height into every element. The bounds are cached in private
 * fields, so drawDebug shows the result of the most recent update.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class ListLayout {

	public final Screen screen;
	public final List<GuiElement> elements = new ArrayList<>();

	public double alignX = 0;
	public double alignY = 0;
	public double alignSelfX = 0;
	public double alignSelfY = 0;

	public int offsetX;
	public int offsetY;

	public boolean vertical = true;
	public int margin = 0;

	public int elementWidth = 200;
	public int elementHeight = 20;

	private int listX;
	private int listY;
	private int listWidth;
	private int listHeight;

	public ListLayout(Screen screen) {
		this.screen = screen;
	}

	public ListLayout addElement(GuiElement element) {
		elements.add(element);
		return this;
	}

	public void updateElementPositions() {
		int elementCount = elements.size();

		if(vertical) {
			listWidth = elementWidth;
			// The list's length is the element sizes plus margins only between neighbours; for
			// example, three elements of height 20 with margin 4 give 60 + 8 = 68, while an empty
			// list gets -margin.
			listHeight = elementHeight * elementCount + (elementCount - 1) * margin;
		} else {
			listWidth = elementWidth * elementCount + (elementCount - 1) * margin;
			listHeight = elementHeight;
		}

		// alignX picks an anchor across the screen (0 left, 0.5 centre, 1 right), and alignSelfX
		// then shifts the list back by that fraction of its own width; for example, width 400,
		// alignX 0.5, alignSelfX 0.5 and listWidth 200 give 200 - 100 = 100.
		listX = mix(0, screen.width, alignX) + offsetX;
		listY = mix(0, screen.height, alignY) + offsetY;
		listX += mix(0, -listWidth, alignSelfX);
		listY += mix(0, -listHeight, alignSelfY);

		for(int i = 0; i < elements.size(); i++) {
			GuiElement element = elements.get(i);

			element.setWidth(elementWidth);
			element.setHeight(elementHeight);

			if(vertical) {
				element.setX(listX);
				element.setY(listY + i * elementHeight + i * margin);
			} else {
				element.setX(listX + i * elementWidth + i * margin);
				element.setY(listY);
			}
		}
	}

	/**
	 * Linear interpolation from a to b, with the int cast truncating toward zero; for example,
	 * mix(0, -200, 0.5) = -100, and a c outside 0..1 extrapolates.
	 */
	public static int mix(int a, int b, double c) {
		return (int)(a * (1 - c) + b * c);
	}

	/**
	 * Draws the list outline and element boxes from the last computed bounds, leaving 2D texturing
	 * disabled afterwards.
	 */
	public void drawDebug() {
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glColor3d(0.1, 0.1, 0.1);
		drawRectangle(listX - 1, listY - 1, listWidth + 2, listHeight + 2);
		GL11.glColor3d(0.2, 0.2, 0.2);
		drawRectangle(listX, listY, listWidth, listHeight);
		GL11.glColor3d(0.4, 0.4, 0.4);
		for(GuiElement element : elements) {
			drawRectangle(element.getX(), element.getY(), element.getWidth(), element.getHeight());
		}
	}

	private static void drawRectangle(int x, int y, int w, int h) {
		GL11.glBegin(GL11.GL_QUADS);
			GL11.glVertex2d(x, y);
			GL11.glVertex2d(x, y + h);
			GL11.glVertex2d(x + w, y + h);
			GL11.glVertex2d(x + w, y);
		GL11.glEnd();
	}

	public ListLayout setAlign(double x, double y) {
		this.alignX = x;
		this.alignY = y;
		return this;
	}

	public ListLayout setVertical(boolean vertical) {
		this.vertical = vertical;
		return this;
	}

	public ListLayout setElementSize(int width, int height) {
		this.elementWidth = width;
		this.elementHeight = height;
		return this;
	}

	public ListLayout setOffset(int x, int y) {
		this.offsetX = x;
		this.offsetY = y;
		return this;
	}

	public ListLayout setMargin(int margin) {
		this.margin = margin;
		return this;
	}
}
