/*
 * Shows a notice screen with a quit button and two clickable labels that open web pages in the
 * system browser. init builds the controls, and render draws a layered background, a title and
 * five body lines before the base class draws the controls on top. buttonClicked picks the action
 * from the button id. tick advances a counter that drawBackground uses to fade one background
 * layer over time.
 */
package net.minecraft.client.gui;

import com.mojang.logging.LogUtils;

import java.awt.Desktop;
import java.net.URI;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.opengl.GL11;
import org.slf4j.Logger;

public class MissingMinecraftScreen extends Screen {
	private static final Logger LOGGER = LogUtils.getLogger();
	
	/**
	 * Counts ticks since the screen was created and is never reset; drawBackground turns it into
	 * the alpha of the dirt layer.
	 */
	public int ticks = 0;

	@Override
	public void init() {
		I18n i18n = I18n.getInstance();

		// Cleared first so that calling init again does not add duplicate controls.
		buttons.clear();
		String downloadString = i18n.translateKey("gui.no_minecraft.button.guide");
		buttons.add(new ButtonElement(0, width / 2 - 100, height / 4 + 120 + 12, i18n.translateKey("gui.no_minecraft.button.quit")));
		// Sits at height / 4 + 64, one row below the last body line drawn at height / 4 + 54 in
		// render, and shares the body text's left edge.
		ClickableLabelElement installLabel = new ClickableLabelElement(1, width / 2 - 170, height / 4 - 60 + 60 + 64, downloadString, 0x7C99EA);
		buttons.add(installLabel);
		// Pinned to the bottom-left corner, with its y chosen so a single text line ends 4 pixels
		// above the bottom edge.
		buttons.add(new ClickableLabelElement(2, 0, height - font.fontHeight - 4, i18n.translateKey("gui.main_menu.button.discord"), 0x5865F2));
	}

	@Override
	public void render(int xm, int ym, float partialTick) {
		I18n i18n = I18n.getInstance();

		drawBackground(partialTick);
		// Title sits at height / 4 - 40. Body lines start at height / 4 and step by 9 pixels, and
		// the 18-pixel steps leave a blank row between paragraphs; for example, with height 240
		// the body lines are at y 60, 78, 87, 105 and 114.
		drawStringCentered(font, i18n.translateKey("gui.no_minecraft.label.title"), width / 2, height / 4 - 60 + 20, 0xFFFF60);
		drawString(font, i18n.translateKey("gui.no_minecraft.label.body.1"), width / 2 - 170, height / 4 - 60 + 60 + 0, 0xDEDEDE);
		drawString(font, i18n.translateKey("gui.no_minecraft.label.body.2"), width / 2 - 170, height / 4 - 60 + 60 + 18, 0xDEDEDE);
		drawString(font, i18n.translateKey("gui.no_minecraft.label.body.3"), width / 2 - 170, height / 4 - 60 + 60 + 27, 0xDEDEDE);
		drawString(font, i18n.translateKey("gui.no_minecraft.label.body.4"), width / 2 - 170, height / 4 - 60 + 60 + 45, 0xDEDEDE);
		drawString(font, i18n.translateKey("gui.no_minecraft.label.body.5"), width / 2 - 170, height / 4 - 60 + 60 + 54, 0xDEDEDE);

		// Called last so the buttons and labels are drawn over the text and background.
		super.render(xm, ym, partialTick);
	}

	@Override
	protected void buttonClicked(ButtonElement button) {
		// Disabled controls are ignored entirely.
		if (!button.enabled) {
			return;
		}

		// Nothing returns after shutdown, but id 0 matches neither browse branch below, so no page
		// is opened.
		if (button.id == 0) {
			mc.shutdown();
		}

		// Without desktop or browse support, clicks on ids 1 and 2 do nothing.
		Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
		if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
			if (button.id == 1) {
				try {
					desktop.browse(URI.create("https://www.game-site.example/installation-guide/"));
				} catch (Exception e) {
					LOGGER.error("Exception occurred when attempting to open URL 'https://www.game-site.example/installation-guide/'!", e);
				}
			} else if (button.id == 2) {
				try {
					desktop.browse(URI.create("https://game-site.example/discord"));
				} catch (Exception e) {
					LOGGER.error("Exception occurred when attempting to open URL 'https://game-site.example/discord'!", e);
				}
			}
		}
	}
	
	@Override
	public void tick() {
		ticks++;
	}
	
	public void drawBackground(float partialTick) {
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_FOG);
		Tessellator tessellator = Tessellator.instance;
		mc.textureManager.loadTexture("/assets/minecraft/textures/block/netherrack_mossy.png").bind();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(GL11.GL_BLEND);
		// One texture repeat per 32 pixels: on a 320-pixel-wide screen u runs from 0 to 10.
		float textureScale = 32.0F;
		tessellator.startDrawingQuads();
		tessellator.setColorOpaque_I(0x404040);
		tessellator.addVertexWithUV(0.0D, height, 0.0D, 0.0D, height / textureScale);
		tessellator.addVertexWithUV(width, height, 0.0D, width / textureScale, height / textureScale);
		tessellator.addVertexWithUV(width, 0.0D, 0.0D, width / textureScale, 0.0D);
		tessellator.addVertexWithUV(0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
		tessellator.draw();

		mc.textureManager.loadTexture("/assets/minecraft/textures/block/dirt.png").bind();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		tessellator.startDrawingQuads();
		// Grey tint 0.25098039 is 64/255, the same shade as the first layer's 0x404040. Alpha
		// falls linearly from 1 at tick 0 to 0.5 at tick 40000 and is clamped to 0 from tick
		// 80000, so the dirt layer slowly reveals the layer beneath it.
		tessellator.setColorRGBA_F(0.25098039f, 0.25098039f, 0.25098039f, MathHelper.clamp(1f - ((ticks + partialTick) / 80000f), 0f, 1f));
		tessellator.addVertexWithUV(0.0D, height, 0.0D, 0.0D, height / textureScale);
		tessellator.addVertexWithUV(width, height, 0.0D, width / textureScale, height / textureScale);
		tessellator.addVertexWithUV(width, 0.0D, 0.0D, width / textureScale, 0.0D);
		tessellator.addVertexWithUV(0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
		tessellator.draw();

		// Final overlay: mostly transparent at the top and fully opaque at the bottom, drawn over
		// both texture layers.
		drawGradientRect(0, 0, width, height, 0x22402020, 0xFF501010);
	}
}
