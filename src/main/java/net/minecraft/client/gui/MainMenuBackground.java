/*
 * Runs a slideshow of background images listed in /bg/backgrounds.json of texture packs. refresh
 * rebuilds the entry list from the default pack and then from the highest-priority pack. draw
 * lazily uploads a randomly chosen current and next image as GL textures, advances a wall-clock
 * timer, crossfades the next image in and then swaps it to current. Textures are owned here and
 * freed by deleteTextures or on each swap.
 */
package net.minecraft.client.gui;

import com.b100.json.element.JsonArray;
import com.b100.json.element.JsonObject;
import com.mojang.logging.LogUtils;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import net.minecraft.client.GLAllocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.render.OpenGLHelper;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.client.render.texturepack.TexturePackException;
import net.minecraft.client.util.helper.TexturePackJsonHelper;
import net.minecraft.core.util.helper.Buffer;

import org.lwjgl.opengl.GL11;
import org.slf4j.Logger;

public class MainMenuBackground {
	private static final Logger LOGGER = LogUtils.getLogger();

    public Minecraft mc;

    /**
     * Holds only entries whose PNG was found in their pack; while it is empty, draw returns at
     * once and isEnabled is false.
     */
    private final List<BackgroundListEntry> backgroundList = new ArrayList<>();

    private final Random random = new Random();

    public MainMenuBackground(Minecraft minecraft) {
		this.mc = minecraft;
	}

	private Background currentBackground = null;
	private Background nextBackground = null;
	/**
	 * Both times are in seconds: each image shows alone for 20 s and the next fades in over 1 s,
	 * so a full cycle is 21 s.
	 */
	private final float displayTime = 20.0F;
	private final float fadeTime = 1.0F;
	private float currentDisplayTime = 0.0F;
	
	/**
	 * Starts at 0, so the first delta is huge and is held down by the 0.33 cap.
	 */
	private long lastTick = 0L;

	public void draw() {
		if (backgroundList.isEmpty())
			return;

		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		// With a single entry there is nothing to fade to, so its texture stays loaded and the
		// timer is not advanced.
		if (backgroundList.size() == 1) {
			if (currentBackground == null)
				currentBackground = loadRandomBackground();

			OpenGLHelper.checkError("pre draw background");
			drawImage(currentBackground, 1);
			OpenGLHelper.checkError("draw background");
			return;
		}

		OpenGLHelper.checkError("pre draw background");

		if (currentBackground == null)
			currentBackground = loadRandomBackground();
		if (nextBackground == null)
			nextBackground = loadRandomBackground();

		long now = System.currentTimeMillis();
		// The cap stops a stall from skipping the slideshow ahead; for example, a 2 s gap between
		// frames adds only 0.33 s.
		float delta = Math.min((now - lastTick) / 1000.0F, 0.33F); // cap on 0.33
		lastTick = now;

		currentDisplayTime += delta;
		// The old current texture is freed and next is promoted; next is cleared so that the
		// following frame loads a new random one, which may repeat the same entry.
		if (currentDisplayTime >= displayTime + fadeTime) {
			currentDisplayTime = 0;
			delete(currentBackground);
			currentBackground = nextBackground;
			nextBackground = null;
		}

		drawImage(currentBackground, 1.0F);
		// For example, currentDisplayTime 20.5 gives alpha 0.5; before 20 s the value is negative
		// and the next image is not drawn.
		float nextBackgroundAlpha = (currentDisplayTime - displayTime) / fadeTime;
		if (nextBackgroundAlpha > 0)
			drawImage(nextBackground, nextBackgroundAlpha);
		OpenGLHelper.checkError("draw background");
	}

	/**
	 * Picks an entry uniformly at random and copies its pixels through the shared Buffer into a
	 * new RGBA texture; image read failures surface as RuntimeException from loadBackgroundImage.
	 */
	private Background loadRandomBackground() {
		BackgroundListEntry randomBackground = backgroundList.get(random.nextInt(backgroundList.size()));
		BufferedImage image = randomBackground.loadBackgroundImage();
		
		Buffer.put(image);
		int texture = GLAllocation.generateTexture();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
		GL11.glTexImage2D(
			GL11.GL_TEXTURE_2D,
			0,
			GL11.GL_RGBA,
			image.getWidth(),
			image.getHeight(),
			0,
			GL11.GL_RGBA,
			GL11.GL_UNSIGNED_BYTE,
			Buffer.buffer
		);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);

		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);

		OpenGLHelper.checkError("setup background");

		return new Background(texture, image.getWidth(), image.getHeight());
	}

	private void drawImage(Background background, float alpha) {
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, background.texture);
		GL11.glColor4d(0.6, 0.6, 0.6, alpha);

		// The drawn UVs start one texel inside each edge, so linear filtering under REPEAT wrap
		// does not blend in pixels from the opposite edge.
		int border = 1;
 
		int displayWidth = this.mc.resolution.getScaledWidthScreenCoords();
		int displayHeight = this.mc.resolution.getScaledHeightScreenCoords();

		int imageWidth = background.width - 2 * border;
		int imageHeight = background.height - 2 * border;

		int w, h, x, y;
		float screenAspectRatio = (float) displayWidth / (float) displayHeight;
	    float imageAspectRatio = (float) imageWidth / (float) imageHeight;

	    // Cover fit that fills the screen and crops overflow; for example, a 400x200 display (2.0)
	    // and a 300x200 image (1.5) give w 400, h 266 and y -33.
	    if (screenAspectRatio > imageAspectRatio) {
	        // Screen is wider than image
	        w = displayWidth;
	        h = (int)(w / imageAspectRatio);
	        x = 0;
	        y = (displayHeight - h) / 2;
	    } else {
	        // Screen is taller than image
	        h = displayHeight;
	        w = (int)(h * imageAspectRatio);
	        x = (displayWidth - w) / 2;
	        y = 0;
	    }

		// The border expressed in texture coordinates; for example, a 258-pixel-wide image gives
		// 1/258.
		float uborder = ((float) border / (float) background.width);
		float vborder = ((float) border / (float) background.height);

		Tessellator tessellator = Tessellator.instance;
		tessellator.startDrawingQuads();
		tessellator.setColorRGBA_F(0.75F, 0.75F, 0.75F, alpha);
		tessellator.drawRectangleWithUV(x, y, w, h, uborder, vborder, (1.0 - uborder * 2.0F), (1.0 - vborder * 2.0F));
		tessellator.draw();
	}

	public void deleteTextures() {
		if (currentBackground != null) {
			delete(currentBackground);
			currentBackground = null;
		}

		if (nextBackground != null) {
			delete(nextBackground);
			nextBackground = null;
		}
	}

	private void delete(Background background) {
		GLAllocation.deleteTexture(background.texture);
	}

	public boolean isEnabled() {
		return !backgroundList.isEmpty();
	}

	/**
	 * Frees textures and clears the entries first. A non-default top pack adds its entries after
	 * the default's unless it sets replace, and only if it ships the JSON. Errors are appended to
	 * the list rather than thrown.
	 */
	public void refresh(List<Throwable> errors) {
		deleteTextures();
		backgroundList.clear();

		TexturePack defaultTexturePack = mc.texturePackList.getDefaultTexturePack();

		TexturePack currentTexturePack = mc.texturePackList.getHighestPriorityPack();

		loadBackgrounds(defaultTexturePack, errors);

		if (currentTexturePack != defaultTexturePack && currentTexturePack.hasFile("/bg/backgrounds.json"))
			loadBackgrounds(currentTexturePack, errors);
	}

	private void loadBackgrounds(TexturePack texturePack, List<Throwable> errors) {
		try {
			JsonObject rootObject = TexturePackJsonHelper.readJsonObject(texturePack, "/bg/backgrounds.json");
			// When replace is true, entries gathered from earlier packs, such as the default pack,
			// are dropped.
			if (rootObject.has("replace") && rootObject.getBoolean("replace"))
				backgroundList.clear();

			JsonArray backgrounds = TexturePackJsonHelper.getArray(rootObject, "backgrounds");
			try {
				for (int i = 0; i < backgrounds.length(); i++) {
					String name = backgrounds.get(i).getAsString().value;

					// A listed name without a PNG is logged and skipped instead of failing the
					// whole file.
					if (!texturePack.hasFile("/bg/" + name + ".png")) {
						LOGGER.warn("Skipping background '{}'", name);
						continue;
					}

					backgroundList.add(new BackgroundListEntry(texturePack, name));
				}
			} catch (Exception e) {
				throw new TexturePackException("Error in background.json", e);
			}

		} catch (Exception e) {
			// Any failure here clears every entry, including those from earlier packs, which turns
			// the background off.
			errors.add(e);

			// Cant parse, disable.
			backgroundList.clear();
		}
	}

	public void print() {
		LOGGER.info("Backgrounds: ");
		for (BackgroundListEntry bg : backgroundList) {
			LOGGER.info("    {}", bg);
		}
	}

	/**
	 * Jumps the timer to the start of the fade so the next draw begins the crossfade; it does
	 * nothing if a fade is already running.
	 */
	public void nextImage() {
		if (currentDisplayTime < displayTime)
			currentDisplayTime = displayTime;
	}

	class BackgroundListEntry {
		public TexturePack texturePack;
		public String name;

		public BackgroundListEntry(TexturePack texturePack, String name) {
			this.texturePack = texturePack;
			this.name = name;
		}

		public BufferedImage loadBackgroundImage() {
			// Resolves the path through the whole pack list, not through this entry's own
			// texturePack.
			try (InputStream stream = MainMenuBackground.this.mc.texturePackList.getResourceAsStream("/bg/" + name + ".png")) {
				return ImageIO.read(stream);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public String toString() {
			return texturePack.manifest.getName() + "/" + name;
		}
	}

	/**
	 * Width and height are those of the full image including the border that drawImage crops.
	 */
	static class Background {
		public int texture;
		public int width;
		public int height;

		public Background(int texture, int width, int height) {
			this.texture = texture;
			this.width = width;
			this.height = height;
		}
	}
}
