/*
 * Shows every painting type in a vertical carousel centred on one selected painting.
 * updateArtEntries computes each painting's position and fade whenever the centre changes, both at
 * init and when the mouse wheel turns during render. drawPaintings draws that list with hover
 * highlighting, and a left click on a painting sets it as the painting type and closes the screen.
 * Every size is multiplied by getScale, so the tallest painting fits within 90% of the screen
 * height.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.ArtType;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class PaintingPickerScreen extends Screen {
	/**
	 * One laid-out painting: its top-left screen position and the fade alpha used when it is not
	 * hovered.
	 */
	private static final class ArtEntry {
		public final ArtType art;
		public final int x;
		public final int y;
		public final float alpha;

		public ArtEntry(ArtType art, int x, int y, float alpha) {
			this.art = art;
			this.x = x;
			this.y = y;
			this.alpha = alpha;
		}
	}
	private final Player player;
	private final List<ArtEntry> artEntries = new ArrayList<>();
	private ArtType centerArt = ArtType.Kebab;
	/**
	 * Largest sizeY among all art types, computed once in the constructor and used by getScale.
	 */
	private int tallestSize = 0;

	public PaintingPickerScreen(Player player) {
		this.player = player;
		for (ArtType art : ArtType.values) {
			if (art.sizeY > tallestSize) {
				tallestSize = art.sizeY;
			}
		}
	}

	@Override
	public void init() {
		super.init();

		// The carousel opens centred on the painting the player currently has selected.
		centerArt = player.getSelectedArt();
		updateArtEntries();
	}

	@Override
	public void render(int xm, int ym, float partialTick) {
		super.render(xm, ym, partialTick);

		// The wheel is read once per frame, so each frame moves at most one step however far the
		// wheel turned: scrolling down gives the next art, scrolling up the previous one.
		float dWheel = Mouse.getDWheel();
		if (dWheel < 0.0F) {
			centerArt = ArtType.getNext(centerArt);
			updateArtEntries();
		} else if (dWheel > 0.0F) {
			centerArt = ArtType.getPrevious(centerArt);
			updateArtEntries();
		}

		drawPaintings(width, height, xm, ym);
	}

	@Override
	public void mouseClicked(int mx, int my, int buttonNum) {
		super.mouseClicked(mx, my, buttonNum);

		int scale = getScale(width, height);

		if (buttonNum == 0) {
			for (ArtEntry artEntry : artEntries) {
				if (mx < artEntry.x || mx > artEntry.x + artEntry.art.sizeX * scale || my < artEntry.y || my > artEntry.y + artEntry.art.sizeY * scale) {
					continue;
				}

				mc.playerController.setPaintingType(artEntry.art);
				mc.displayScreen(null);

				return; // only the first matching entry is picked
			}
		}
	}

	private void updateArtEntries() {
		int centerX = width / 2;
		int centerY = height / 2;
		int scale = getScale(width, height);
		// Every entry's left edge is 32 scaled units left of the screen centre.
		int offsetX = 32 * scale;
		int artGap = 2;

		artEntries.clear();

		// The centre painting is vertically centred on the screen and always drawn at full alpha.
		artEntries.add(new ArtEntry(centerArt, centerX - offsetX, centerY - centerArt.sizeY * scale / 2, 1f));

		ArtType currentArt = ArtType.getNext(centerArt);
		// The first painting below leaves 28 extra pixels under the centre painting, where its
		// title and artist are drawn at +4 and +16. The loop walks getNext until it returns to the
		// centre, so every other type is placed below.
		int dy = centerArt.sizeY * scale / 2 + artGap + 28;
		while (currentArt != centerArt) {
			// Fades with distance from the centre: with height 240 and dy 60, alpha is 1 - 60/120
			// = 0.5, times 0.75 gives 0.375. At dy 120 or more it reaches 0 or below, and
			// drawPaintings skips the entry.
			float alpha = 1f - (dy / (height / 2f));
			artEntries.add(new ArtEntry(currentArt, centerX - offsetX, centerY + dy, alpha * .75f));
			dy += currentArt.sizeY * scale + artGap;

			currentArt = ArtType.getNext(currentArt);
		}

		currentArt = ArtType.getPrevious(centerArt);
		dy = - (centerArt.sizeY * scale / 2);
		while (currentArt != centerArt) {
			// Moving up happens before placing, so each painting's bottom edge sits artGap pixels
			// above the previous one's top. The fade is measured from that bottom edge, the edge
			// nearest the centre.
			dy -= (currentArt.sizeY * scale) + artGap;

			int bottomEdgeY = dy + (currentArt.sizeY * scale);
			float alpha = 1f - (-bottomEdgeY / (height / 2f));
			artEntries.add(new ArtEntry(currentArt, centerX - offsetX, centerY + dy, alpha * .75f));

			currentArt = ArtType.getPrevious(currentArt);
		}
	}

	private void drawPaintings(int screenWidth, int screenHeight, int mouseX, int mouseY) {
		int centerX = screenWidth / 2;
		int centerY = screenHeight / 2;
		int scale = getScale(screenWidth, screenHeight);
		int offsetX = 32 * scale;

		GL11.glEnable(GL11.GL_TEXTURE_2D);
		drawString(font, centerArt.title, centerX - offsetX, centerY + centerArt.sizeY / 2 * scale + 4, 0xFFFFFFFF);
		drawString(font, centerArt.artist, centerX - offsetX, centerY + centerArt.sizeY / 2 * scale + 16, 0x7F7F7F7F);

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		for (ArtEntry entry : artEntries) {
			if (entry.alpha <= 0f) {
				continue;
			}

			GL11.glColor4f(1f, 1f, 1f, 1f);
			// A hovered painting gets a white frame one scaled unit wide and is drawn at full
			// alpha instead of its faded value.
			if (mouseX > entry.x && mouseX < entry.x + entry.art.sizeX * scale && mouseY > entry.y && mouseY < entry.y + entry.art.sizeY * scale) {
				GL11.glDisable(GL11.GL_TEXTURE_2D);
				drawRectWidthHeight(entry.x - scale, entry.y - scale, (entry.art.sizeX + 2) * scale, (entry.art.sizeY + 2) * scale, 0xFFFFFFFF);
				GL11.glEnable(GL11.GL_TEXTURE_2D);

				drawPainting(entry.art, entry.x, entry.y, entry.art.sizeX, entry.art.sizeY, 1f);
			} else {
				drawPainting(entry.art, entry.x, entry.y, entry.art.sizeX, entry.art.sizeY, entry.alpha);
			}
		}

		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_BLEND);
	}

	private void drawPainting(ArtType art, int x, int y, int width, int height, float alpha) {
		// Uses the screen fields explicitly because the width and height parameters shadow them
		// and hold the unscaled painting size.
		int scale = getScale(this.width, this.height);

		drawTexturedIconPainting(x, y, width * scale, height * scale, TextureRegistry.getTexture(art.texture), alpha);
	}

	public void drawTexturedIconPainting(int x, int y, int width, int height, IconCoordinate coordinate, float alpha) {
		coordinate.parentAtlas.bind();

		Tessellator tessellator = Tessellator.instance;
		// Alpha is applied through the vertex colour, so it only fades if blending is enabled, as
		// drawPaintings does beforehand.
		GL11.glColor4f(1f, 1f, 1f, alpha);
		tessellator.startDrawingQuads();
		tessellator.addVertexWithUV((x + 0), (y + height), zLevel, coordinate.getIconUMin(), coordinate.getIconVMax());
		tessellator.addVertexWithUV((x + width), (y + height), zLevel, coordinate.getIconUMax(), coordinate.getIconVMax());
		tessellator.addVertexWithUV((x + width), (y + 0), zLevel, coordinate.getIconUMax(), coordinate.getIconVMin());
		tessellator.addVertexWithUV((x + 0), (y + 0), zLevel, coordinate.getIconUMin(), coordinate.getIconVMin());
		tessellator.draw();
	}

	public int getScale(int width, int height) {
		// Takes the smaller of the fit-to-height scale and the GUI scale: with height 240 and a
		// tallest size of 64, (int)(216 / 64) = 3, so a GUI scale of 2 gives 2.
		return Math.min((int) (height * 0.9f / tallestSize), mc.resolution.getScale());
	}
}
