/*
 * Shows a scrolling credits page: the constructor reads credits.txt into trimmed lines, init lays
 * out the scroll region and Done button, and each render frame applies wheel input, draws
 * backgrounds, scroll bar, buttons and title, then draws the logo and lines clipped to the region.
 * scrollAmount is the shared state; every change passes through onScroll, which clamps it to the
 * page height from getTotalPageHeight. mouseClicked and mouseReleased record and clear the press
 * point, which drawScrollBar uses to drag the bar. One random record track starts on the first
 * tick and stops in removed.
 */
package net.minecraft.client.gui;

import com.mojang.logging.LogUtils;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.modelviewer.elements.ListenerButtonElement;
import net.minecraft.client.render.Scissor;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.command.TextFormatting;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.slf4j.Logger;

public class CreditsScreen extends Screen {
	private static final Logger LOGGER = LogUtils.getLogger();
	private static final int TOP_SPACING = 24;
	private static final int BUTTON_SPACING = 4;
	private static final String[] SONGS = new String[]{
		"record.cat", "record.blocks", "record.chirp", "record.far", "record.mall",
		"record.mellohi", "record.stal", "record.strad", "record.ward", "record.dog"
	};

	/**
	 * Vertical bounds of the clipped scroll region in screen pixels, set in init.
	 */
	protected int top;
	protected int bottom;
	/**
	 * Pixels the content is shifted up, kept within 0 to page height minus region height by
	 * onScroll.
	 */
	private float scrollAmount = 0;
	/**
	 * Scroll position captured when a drag on the bar begins; null when no drag is in progress.
	 */
	private Float oldScrollAmount;
	private int scrollRegionHeight;
	/**
	 * Mouse press position, or null once a button is released.
	 */
	private Integer clickX;
	private Integer clickY;
	private boolean playing = false;
	private List<String> lines;
	/**
	 * Hue in degrees for the rainbow lines, advanced by one each frame.
	 */
	private float hue = 0f;

	public CreditsScreen(Screen parent) {
		super(parent);
		// Any exception while opening or reading the resource, including a missing file, replaces
		// the credits with a single error line.
		try {
			try (InputStream stream = MainMenuScreen.class.getResourceAsStream("/credits.txt")) {
				List<String> lines = new ArrayList<String>();
				BufferedReader br = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
				for(;;) {
					String line = br.readLine();
					if(line == null) break;
					line = line.trim();
					lines.add(line);
				}
				this.lines = lines;
			}
		} catch(Exception e) {
			LOGGER.error("Exception when trying to load 'credits.txt'", e);
			this.lines = new ArrayList<String>();
			this.lines.add("An error occurred while loading the credits.");
		}
	}

	@Override
	public void init() {
		// The region runs from 24 pixels below the top to 28 above the bottom, leaving room for
		// the title and the Done button.
		this.top = TOP_SPACING;
		this.bottom = this.height - 28;
		this.scrollRegionHeight = this.bottom - this.top;
		this.add(new ListenerButtonElement(0, this.width / 2 - 100, this.height - 24, 200, 20, I18n.getInstance().translateKey("gui.credits.button.done")).setActionListener(() -> {
			this.removed();
			this.mc.displayScreen(null);
		}));
		// Re-clamps the scroll position, since a resize can change the region height.
		this.onScroll();
	}

	@Override
	public void tick() {
		// Starts music only once per screen instance; the index is a random value from 0 to 9.
		if(!this.playing) {
			mc.sndManager.playMusic(SONGS[(int)(Math.random() * SONGS.length)], 0.0F, 0.0F, 0.0F, 1.0f, 1.0f);
			this.playing = true;
		}
	}

	@Override
	public void removed() {
		mc.sndManager.stopMusic();
	}

	@Override
	public void render(int xm, int ym, float partialTick) {
		// Without Control a wheel delta is divided by -0.05, so a delta of 120 scrolls up 2400
		// pixels and is then clamped; with Control it is multiplied by -0.01, giving -1.2 pixels.
		if(!Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) && !Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)) {
			this.scroll((float)Mouse.getDWheel() / -0.05f);
		}
		else {
			this.scroll((float)Mouse.getDWheel() * -0.01f);
		}

		// The textured region goes first, then the top and bottom bands over it, so content never
		// appears outside the region.
		this.renderBackground();
		this.overlayBackground(0, this.width, 0, this.top);
		this.overlayBackground(0, this.width, this.bottom, this.height);
		this.drawScrollBar(xm, ym);
		super.render(xm, ym, partialTick);
		this.font.drawCenteredString(I18n.getInstance().translateKey("gui.credits.label.title"),this.width / 2, 5, 16777215);
		// Clipping keeps the logo and lines from drawing over the title and button bands.
		Scissor.enable(0, this.top, this.width, this.bottom - this.top);
		this.drawContent();
		Scissor.disable();
		// Wraps at 360, so the rainbow colour cycles once every 360 frames.
		this.hue = (this.hue + 1f) % 360f;
	}

	private void drawContent() {
		this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/title/mclogo.png").bind();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// The logo sits 30 pixels down the page and moves with the scroll.
		this.drawTexturedModalRect(this.width / 2 - 137, 30 - (int)this.scrollAmount, 0, 0, 274, 50, 1 / 274d, 1 / 50d);

		for(int i = 0; i < this.lines.size(); i++) {
			String line = this.lines.get(i);
			// A leading "*" marks a bold white line, and a leading "!" a bold line in the current
			// rainbow colour; the marker itself is not drawn. Each line sits 12 pixels below the
			// previous one, starting at 100.
			if(line.startsWith("*")) {
				line = TextFormatting.BOLD + line.substring(1);
				// Adds one pixel per character to the measured width before centring the bold
				// text.
				int lineWidth = this.font.getStringWidth(line) + line.length();
				this.font.drawString(line, this.width / 2 - lineWidth / 2, 100 + i * 12 - (int)this.scrollAmount, 16777215);
			}
			else {
				if(line.startsWith("!")) {
					int rgb = Color.HSBtoRGB(this.hue / 360f, 1f, 1f);
					line = TextFormatting.BOLD + line.substring(1);
					int lineWidth = this.font.getStringWidth(line) + line.length();
					this.font.drawString(line, this.width / 2 - lineWidth / 2, 100 + i * 12 - (int)this.scrollAmount, rgb);
				}
				else {
					// Plain lines are centred on their measured width and drawn grey.
					this.font.drawString(line, this.width / 2 - this.font.getStringWidth(line) / 2, 100 + i * 12 - (int)this.scrollAmount, 0x7f7f7f);
				}
			}
		}
	}

	protected void drawScrollBar(int mouseX, int mouseY) {
		float totalPageHeight = this.getTotalPageHeight();
		// Ratio of visible height to page height; above 1 the whole page fits and no bar is drawn.
		float scrollBarHeightPercent = this.scrollRegionHeight / totalPageHeight;
		if(scrollBarHeightPercent > 1f) return;
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		int scrollBarX = this.width - 6;
		// Example: a region of 188 and a page of 700 give a ratio of about 0.27 and a 50-pixel
		// thumb; thumbs are never shorter than 32.
		int scrollBarHeightPx = (int)(scrollBarHeightPercent * this.scrollRegionHeight);
		if(scrollBarHeightPx < 32) scrollBarHeightPx = 32;
		// Example: a scroll of 256 on that 700-pixel page is 256/512, placing the thumb halfway
		// down its track.
		float scrollPercent = this.scrollAmount / (totalPageHeight - this.scrollRegionHeight);
		int scrollBarY = (int)(this.top + (this.scrollRegionHeight - scrollBarHeightPx) * scrollPercent);
		Tessellator t = Tessellator.instance;
		t.startDrawingQuads();
		t.setColorOpaque(0, 0, 0);
		t.drawRectangle(scrollBarX, this.top, 6, this.scrollRegionHeight);
		t.setColorRGBA_I(0x808080, 0xff);
		t.drawRectangle(scrollBarX, scrollBarY, 6, scrollBarHeightPx);
		t.setColorRGBA_I(0xc0c0c0, 0xff);
		t.drawRectangle(scrollBarX + 1, scrollBarY, 5, scrollBarHeightPx - 1);
		t.draw();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		// Dragging only begins when the press landed inside the bar column and the region.
		if(this.clickX == null || this.clickY == null) {
			this.oldScrollAmount = null;
		}
		else if(this.clickX >= scrollBarX && this.clickY >= this.top && this.clickX <= scrollBarX + 6 && this.clickY < this.bottom) {
			if ( oldScrollAmount == null ) this.oldScrollAmount = this.scrollAmount;
			// Mouse movement since the press is scaled by the inverse ratio, so moving 10 pixels
			// down with a ratio of 0.27 scrolls about 37 pixels from the position at drag start.
			this.scrollAmount = this.oldScrollAmount + (this.clickY - mouseY) * (1.0f / scrollBarHeightPercent) * -1.0f;
			this.onScroll();
		}
	}

	@Override
	public void mouseClicked(int mx, int my, int buttonNum) {
		super.mouseClicked(mx, my, buttonNum);
		this.clickX = mx;
		this.clickY = my;
	}

	@Override
	public void renderBackground() {
		super.renderBackground();
		Tessellator tessellator = Tessellator.instance;
		this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/background.png").bind();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		float scale = 32.0F;
		tessellator.startDrawingQuads();
		// The background texture tiles every 32 pixels, and its V coordinate is offset by the
		// scroll amount so the pattern moves with the content.
		tessellator.setColorOpaque_I(2105376);
		tessellator.addVertexWithUV(0.0D, bottom, 0.0D, 0.0D, (bottom + (int)scrollAmount) / scale);
		tessellator.addVertexWithUV(width, bottom, 0.0D, width / scale, (bottom + (int)scrollAmount) / scale);
		tessellator.addVertexWithUV(width, top, 0.0D, width / scale, (top + (int)scrollAmount) / scale);
		tessellator.addVertexWithUV(0.0D, top, 0.0D, 0.0D, (top + (int)scrollAmount) / scale);
		tessellator.draw();
		
	}

	private void overlayBackground(int minX, int maxX, int minY, int maxY) {
		// The top and bottom bands are drawn only when no world is loaded; they use a fixed,
		// unscrolled tiling with a different tint.
		if(this.mc.theWorld == null) {
			Tessellator tessellator = Tessellator.instance;
			this.mc.textureManager.loadTexture("/assets/minecraft/textures/gui/background.png").bind();
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			float scale = 32.0F;
			tessellator.startDrawingQuads();
			tessellator.setColorOpaque_I(4210752);
			tessellator.addVertexWithUV(minX, maxY, 0.0D, minX / scale, maxY / scale);
			tessellator.addVertexWithUV(maxX, maxY, 0.0D, maxX / scale, maxY / scale);
			tessellator.setColorOpaque_I(4210752);
			tessellator.addVertexWithUV(maxX, minY, 0.0D, maxX / scale, minY / scale);
			tessellator.addVertexWithUV(minX, minY, 0.0D, minX / scale, minY / scale);
			tessellator.draw();
		}
	}

	private void scroll(float amount) {
		// A zero wheel delta skips the clamp, which happens on most frames.
		if(amount == 0.0f) return;
		this.scrollAmount += amount;
		this.onScroll();
	}

	private void onScroll() {
		int totalPageHeight = this.getTotalPageHeight();
		// A page shorter than the region is pinned to 0.
		if(this.scrollAmount < 0f || this.scrollRegionHeight > totalPageHeight) {
			this.scrollAmount = 0f;
		}
		else if(this.scrollAmount > totalPageHeight - this.scrollRegionHeight) {
			this.scrollAmount = totalPageHeight - this.scrollRegionHeight;
		}
	}

	private int getTotalPageHeight() {
		// Matches drawContent: 100 pixels of logo space plus 12 per line.
		return 100 + this.lines.size() * 12;
	}

	@Override
	public void mouseReleased(int mx, int my, int buttonNum) {
		super.mouseReleased(mx, my, buttonNum);
		// Clearing the press point makes the next drawScrollBar drop the saved drag start.
		if(buttonNum >= 0) {
			this.clickX = null;
			this.clickY = null;
		}
	}
}
