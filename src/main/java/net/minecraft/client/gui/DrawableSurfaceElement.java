/*
 * Stores a width×height grid of byte values and draws it as coloured squares, each pixel scaled up
 * by canvasScale and coloured through the colors palette. Pixel values are stored row by row at
 * index x + width·y, so (3, 2) on a 16-wide surface is index 35. Reads outside the grid return 0,
 * and writes outside it are ignored and return false.
 */
package net.minecraft.client.gui;

import net.minecraft.client.gui.drawing.IDrawableSurface;

public class DrawableSurfaceElement extends Gui implements IDrawableSurface<Byte> {
	private final int canvasWidth;
	private final int canvasHeight;
	private final int canvasScale;
	private final byte[] surfaceData;
	/**
	 * Palette indexed by pixel value; starts empty, so every pixel draws as colour 0 until it is
	 * set.
	 */
	public int[] colors = new int[0];

	public DrawableSurfaceElement(int width, int height, int scale) {
		this(width, height, scale, new byte[width * height]);
	}

	/**
	 * The supplied array is used as storage and needs at least width·height entries.
	 */
	public DrawableSurfaceElement(int width, int height, int scale, byte[] surfaceData) {
		this.canvasWidth = width;
		this.canvasHeight = height;
		this.canvasScale = scale;
		this.surfaceData = surfaceData;
	}

	public void render(int x, int y) {
		for(int dx = 0; dx < this.canvasWidth; ++dx) {
			for(int dy = 0; dy < this.canvasHeight; ++dy) {
				// Draws one scale×scale rectangle per pixel, offset from (x, y).
				this.drawRectNoBlend(x + dx * this.canvasScale, y + dy * this.canvasScale, x + dx * this.canvasScale + this.canvasScale, y + dy * this.canvasScale + this.canvasScale, this.getColor(this.getPixelValue(dx, dy)));
			}
		}
	}

	private int getColor(byte val) {
		// Byte values from 128 to 255 are negative in Java and, like indexes past the palette, map
		// to colour 0.
		if(val >= 0 && val < this.colors.length) {
			return this.colors[val];
		}
		else {
			return 0;
		}
	}

	public void clear() {
		for(int dx = 0; dx < this.canvasWidth; ++dx) {
			for(int dy = 0; dy < this.canvasHeight; ++dy) {
				this.setPixelValue(dx, dy, (byte)0);
			}
		}
	}

	@Override
	public int getWidth() {
		return this.canvasWidth;
	}

	@Override
	public int getHeight() {
		return this.canvasHeight;
	}

	@Override
	public Byte getPixelValue(int x, int y) {
		if(x >= 0 && x < this.canvasWidth) {
			if(y >= 0 && y < this.canvasHeight) {
				return this.surfaceData[x + this.canvasWidth * y];
			}
			else {
				return (byte)0;
			}
		}
		else {
			return (byte)0;
		}
	}

	@Override
	public boolean setPixelValue(int x, int y, Byte value) {
		if(x >= 0 && x < this.canvasWidth) {
			if(y >= 0 && y < this.canvasHeight) {
				this.surfaceData[x + this.canvasWidth * y] = value;
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}
}
