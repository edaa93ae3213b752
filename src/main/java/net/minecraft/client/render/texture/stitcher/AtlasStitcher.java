/*
 * Builds one texture atlas per asset directory. getTexture lazily registers one IconCoordinate per
 * id. preinit loads each registered image in parallel through SetupTexture tasks. init measures
 * the images, sorts them, packs them into rows of a power-of-two BufferedImage, and hands that
 * image to the inherited texture setup. textureMap is the state shared by these steps, so ids must
 * be registered before preinit, and init draws the images that preinit stored.
 */
package net.minecraft.client.render.texture.stitcher;

import com.mojang.logging.LogUtils;

import java.awt.AlphaComposite;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.customatlas.CustomAtlasHandler;
import net.minecraft.client.render.texture.Texture;
import net.minecraft.client.util.helper.Textures;
import net.minecraft.core.util.collection.NamespaceID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * This class basically stitches all the textures together in an atlas.
 * It generates its atlas when initialized.
 */
public class AtlasStitcher extends Texture {

	private static final Logger LOGGER = LogUtils.getLogger();

	public static final String rootAssetPath = "/assets";

	/**
	 * Coordinates keyed by their id inside this atlas. getTexture fills it, and preinit and init
	 * each work on a snapshot of its values.
	 */
	public Map<NamespaceID, IconCoordinate> textureMap = new HashMap<>();

	public BufferedImage atlas;

	public final String directoryPath;
	/**
	 * Resource loaded for any image that cannot be found; when null, the missing-texture image is
	 * used instead.
	 */
	@Nullable
	public final String defaultTexture;

	/**Atlas width in pixels.*/
	private int atlasWidth;
	/**Atlas height in pixels.*/
	private int atlasHeight;
	/**1/atlasWidth.*/
	private double invWidth;
	/**1/atlasHeight.*/
	private double invHeight;

	private final boolean mipmap;

	private final boolean tickWhenPaused;

	public AtlasStitcher(String directoryPath, boolean tickWhenPaused, boolean mipmap, @Nullable String defaultTexture) {
		super();
		this.directoryPath = directoryPath;
		this.tickWhenPaused = tickWhenPaused;
		this.mipmap = mipmap;
		this.defaultTexture = defaultTexture;
	}

	/**
	 * Repeated calls for one id return the same cached instance, so every caller sees the position
	 * that init later assigns.
	 */
	protected IconCoordinate getTexture(@NotNull NamespaceID id) {
		if (this.textureMap.containsKey(id)) {
			return this.textureMap.get(id);
		}
		var iconCoordinate = new IconCoordinate(this, id, this.getSourceImagePath(id));
		this.textureMap.put(id, iconCoordinate);
		return iconCoordinate;
	}

	/**
	 * Namespace minecraft, directoryPath textures/block and value stone give
	 * /assets/minecraft/textures/block/stone.png.
	 */
	public String getSourceImagePath(@NotNull NamespaceID id) {
		return String.format("%s/%s/%s/%s.png", rootAssetPath, id.namespace, this.directoryPath, id.value);
	}

	public void preinit() {
		this.generate();

		// Texture setup
		long startTime = System.nanoTime();
		var mc = Minecraft.getMinecraft(this);

		var coordinateList = new ArrayList<>(this.textureMap.values());

		List<Future<?>> futures = new ArrayList<>();
		var service = Executors.newFixedThreadPool(32);

		// Multi-threaded (32 threads) load the images.
		for (var coordinate : coordinateList) {
			futures.add(service.submit(
					new SetupTexture(mc, coordinate, this.defaultTexture)));
		}

		// Makes sure that all images have been processed before continuing.
		for (var f : futures) {
			try {
				f.get();
			} catch (InterruptedException | ExecutionException e) {
				LOGGER.error("", e);
			}
		}
		// Shutdown comes after every future has been waited on. A failed task is only logged, so
		// its coordinate gets no new image from this run.
		service.shutdown();

		LOGGER.debug("Took '{}' seconds to load images.", (double) (System.nanoTime() - startTime) / 1e9);
	}

	@Override
	public void init() {

		// Atlas generation
		int area = 0;
		int maxWidth = 0;

		var coordinateList = new ArrayList<>(this.textureMap.values());

		// Retrieve the total area and max width.
		for (var coordinate : coordinateList) {
			// Only coordinates given an image since their last measurement take that image's size;
			// the others keep the width and height they already hold.
			if (coordinate.needsDimensions()) {
				var image = coordinate.getImageStorage();
				coordinate.setDimension(image.getWidth(), image.getHeight());
			}

			area += coordinate.getArea();
			if (coordinate.width > maxWidth) {
				maxWidth = coordinate.width;
			}
		}

		// Values will always become the next power of 2.
		int targetWidth = Integer.highestOneBit(
				(int) Math.max(Math.ceil(Math.sqrt(area)), maxWidth)) << 1;

		// Sort images by height.
		Collections.sort(coordinateList);

		// Generate atlas.
		int nextX = 0;
		// targetWidth is one bit above the larger of ceil(sqrt(area)) and maxWidth. Area 1000 with
		// maxWidth 16 gives 32, which becomes 64, so even the widest image fits in one row.
		int currentY = 0;
		// After the sort the tallest image comes first, so this sets the first row's height;
		// get(0) needs at least one registered texture.
		int nextY = coordinateList.get(0).height; // Start with the largest image.
		int maxRealWidth = 0;

		for (var coordinate : coordinateList) {
			// Check if the next position exceeds the atlas width.
			// If it does, start a new row.
			if (nextX + coordinate.width > targetWidth) {
				nextX = 0;
				currentY = nextY;
				nextY += coordinate.height;
			}

			coordinate.setPosition(nextX, currentY);

			nextX += coordinate.width;

			if (nextX > maxRealWidth) {
				maxRealWidth = nextX;
			}
		}

		// Height is rounded like the width: nextY 48 gives 64, and nextY 64 gives 128.
		var generatedAtlas = new BufferedImage(targetWidth, Integer.highestOneBit(nextY) << 1, BufferedImage.TYPE_INT_ARGB);
		var graphics = generatedAtlas.createGraphics();

		graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f));

		// Generate atlas texture.
		for (var coordinate : coordinateList) {
			coordinate.drawToAtlas(graphics);
			// The source image is dropped once it is drawn, so the pixels are not held alongside
			// the atlas.
			coordinate.discardImage();
		}

		graphics.dispose();

		this.atlasWidth = generatedAtlas.getWidth();
		this.atlasHeight = generatedAtlas.getHeight();
		// The inverses let UV lookups multiply instead of divide; they stay zero until init runs.
		this.invWidth = 1.0 / this.atlasWidth;
		this.invHeight = 1.0 / this.atlasHeight;

		this.atlas = generatedAtlas;

		// Sends the atlas to the texture handler.
		this.setupTexture(this.atlas, false, false, this.mipmap);
	}

	public int getAtlasWidth() {
		return atlasWidth;
	}

	public int getAtlasHeight() {
		return atlasHeight;
	}

	public double getInverseWidth() {
		return invWidth;
	}

	public double getInverseHeight() {
		return invHeight;
	}

	public boolean tickWhenPaused() {
		return tickWhenPaused;
	}

	public boolean hasMipmaps() {
		return mipmap;
	}

	public static class SetupTexture implements Callable<IconCoordinate> {
		private final Minecraft mc;
		private final IconCoordinate coordinate;
		private final String defaultTexture;

		public SetupTexture(Minecraft mc, IconCoordinate coordinate, String defaultTexture) {
			this.mc = mc;
			this.coordinate = coordinate;
			this.defaultTexture = defaultTexture;
		}

		@Override
		public IconCoordinate call() {
			coordinate.resetMetadata();
			// A CustomAtlasHandler override wins outright, and in that case no .mcmeta file is
			// read.
			BufferedImage image = CustomAtlasHandler.getTextureOverride(mc.texturePackList, coordinate.sourceImage);
			if (image == null) {
				var pack = mc.texturePackList.getHighestPriorityTexturePackWithFile(coordinate.sourceImage);

				if (pack != null) {
					// Up to three read attempts are made, stopping at the first non-null image;
					// each exception is logged before the next attempt.
					for (int i = 0; i < 3; i++) {
						try {
							image = Textures.readImageUnhandled(pack.getResourceAsStream(coordinate.sourceImage));
							if(image != null) {
								break;
							}
						} catch (Exception e) {
							LOGGER.error("", e);
						}
					}

					var metaPath = coordinate.sourceImage+".mcmeta";
					if (pack.hasFile(metaPath)) {
						try(var stream = pack.getResourceAsStream(metaPath)) {
							coordinate.initMetadata(stream);
						} catch (Exception e) {
							LOGGER.error("Failed to initiate metadata for '{}'!", coordinate.namespaceId, e);
						}
					}
				}
			}
			// The missing-texture image counts as not found, so defaultTexture can replace it; if
			// that also yields null, missingTexture is used.
			if (image == null || image == Textures.missingTexture) {
				LOGGER.warn("{} could not be found!", coordinate.sourceImage);
				if (this.defaultTexture != null) {
					image = Textures.readImage(
							mc.texturePackList.getResourceAsStream(this.defaultTexture));
				}

				if (image == null) {
					image = Textures.missingTexture;
				}
			}

			coordinate.setImage(image);

			return this.coordinate;
		}
	}
}
