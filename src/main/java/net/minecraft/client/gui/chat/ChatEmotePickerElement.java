/*
 * Shows a scrollable grid of chat emotes, five columns wide as ChatScreen builds it, and maps
 * clicks in local coordinates back to the emote character. The constructor lays every emote out
 * row by row into a fixed array once. The draw method paints the frame and scrollbar, then the
 * clipped cells, shifted up by the current scroll offset. The scroll offset is shared state that
 * draw and click both read, so they always agree on which cell is under the mouse.
 */
package net.minecraft.client.gui.chat;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.render.Scissor;
import net.minecraft.core.net.ChatEmotes;
import net.minecraft.core.util.helper.MathHelper;

public class ChatEmotePickerElement extends Gui {

	private static final int CELL_WIDTH = 16;

	private static final int CELL_HEIGHT = 16;


	private final Minecraft mc;

	private final ChatScreen parent;

	private final int width;

	private final int height;

	/**
	 * Rows needed to hold every emote, which can be more than the visible rows; for example, 23
	 * emotes in 5 columns gives ceil(4.6) = 5 rows.
	 */
	private final int yCellsInner;

	private final int heightInner;

	/**
	 * Pixels of content hidden below the visible window; 5 inner rows shown in 4 gives 80 - 64 =
	 * 16.
	 */
	private final int maxScroll;

	/**
	 * Grid filled row by row in map iteration order, so cells past the last emote in the final row
	 * stay null.
	 */
	private final Map.Entry<String, Character>[][] emotes;


	private int scroll = 0;


	public ChatEmotePickerElement(Minecraft mc, ChatScreen parent, int xCells, int yCells) {
		this.mc = mc;
		this.parent = parent;

		this.width = xCells * CELL_WIDTH;
		this.height = yCells * CELL_HEIGHT;

		this.yCellsInner = (int) Math.ceil((double) ChatEmotes.getEmotes().size() / xCells);

		this.heightInner = yCellsInner * CELL_HEIGHT;
		this.maxScroll = heightInner - height;

		//noinspection unchecked
		this.emotes = new Map.Entry[yCellsInner][xCells];

		int i = 0;
		for (Map.Entry<String, Character> entry : ChatEmotes.getEmotes().entrySet()) {
			// For example, the eighth emote (i = 7) with 5 columns lands at column 2, row 1.
			int x = i % xCells;
			int y = i / xCells;

			this.emotes[y][x] = entry;

			i++;
		}
	}


	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}


	public void scrollTo(int y) {
		// Keeps the offset between the top of the content and maxScroll.
		y = MathHelper.clamp(y, 0, maxScroll);

		this.scroll = y;
	}

	public void scrollOffset(int offset) {
		scrollTo(scroll + offset);
	}


	public void draw(int x, int y, int mouseX, int mouseY) {
		drawOuter(x, y);

		// The frame and scrollbar are drawn before clipping because the scrollbar sits just right
		// of the clip width; rows scrolled out of the window are cut off by the clip.
		Scissor.enable(x, y, width, height);

		drawInner(x, y, mouseX, mouseY);

		Scissor.disable();
	}

	/**
	 * Expects coordinates relative to the grid's top-left corner and returns null for points
	 * outside the visible window or on an empty cell.
	 */
	public Character click(int mouseX, int mouseY) {
		int cellX = mouseX / CELL_WIDTH;
		// Adds the scroll offset so a point near the top of the window picks a lower row once
		// scrolled.
		int cellY = (mouseY + scroll) / CELL_HEIGHT;

		if (cellY < 0 || cellY >= emotes.length)
			return null;

		// A valid row can still lie outside the visible window, so the raw local y is checked as
		// well.
		if (mouseY < 0 || mouseY >= height)
			return null;

		Map.Entry<String, Character>[] row = emotes[cellY];

		if (cellX < 0 || cellX >= row.length)
			return null;

		if (mouseX < 0 || mouseX >= width)
			return null;

		if (row[cellX] != null)
			return row[cellX].getValue();

		return null;
	}


	private void drawOuter(int x, int y) {
		drawRect(x, y, x + width + 2, y + height, 0xFF000000);

		// The thumb shrinks in proportion to the visible share; 64 visible of 80 gives 64 * 64 /
		// 80 = 51 px.
		int scrollbarHeight = heightInner > 0 ? (height * height / heightInner) : height;
		// The thumb moves over the track space left after its own height; with scroll 16 of 16 it
		// sits 64 - 51 = 13 px down.
		int scrollbarY = maxScroll > 0 ? y + (scroll * (height - scrollbarHeight) / maxScroll) : y;

		drawRect(x + width, scrollbarY, x + width + 2, scrollbarY + scrollbarHeight, 0xFF808080);
	}

	private void drawInner(int x, int y, int mouseX, int mouseY) {
		// Converts to local coordinates so hover uses the same cell maths and bounds as click.
		mouseX -= x;
		mouseY -= y;

		int cellX = mouseX / CELL_WIDTH;
		int cellY = (mouseY + scroll) / CELL_HEIGHT;
		boolean mouseInside = mouseX >= 0 && mouseX < width && mouseY >= 0 && mouseY < height;

		for (int cy = 0; cy < emotes.length; cy++) {
			Map.Entry<String, Character>[] row = emotes[cy];

			for (int cx = 0; cx < row.length; cx++) {
				int drawX = x + cx * CELL_WIDTH;
				int drawY = y + cy * CELL_HEIGHT - scroll;

				// Uses the same cell maths as click, so the highlight matches the cell that a
				// click would pick.
				boolean mouseOver = mouseInside && cellX == cx && cellY == cy;

				Map.Entry<String, Character> entry = row[cx];

				if (entry != null) {
					drawCell(drawX, drawY, entry.getValue(), mouseOver);
				}
			}
		}
	}

	private void drawCell(int x, int y, char c, boolean mouseOver) {
		int color = 0xFFFFFFFF;

		if (mouseOver) {
			drawRect(x, y, x + CELL_WIDTH, y + CELL_HEIGHT, 0x80FFFFFF);

			color = 0xFFFFFFA0;
		}

		// Text is centred across the cell and placed a quarter of the cell height down.
		drawStringCentered(mc.font, String.valueOf(c), x + CELL_WIDTH / 2, y + CELL_HEIGHT / 4, color);
	}

}
