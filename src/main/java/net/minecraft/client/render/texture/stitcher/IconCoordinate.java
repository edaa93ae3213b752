/*
 * Holds one image's place in an AtlasStitcher: the image while it loads, its measured size, its
 * packed position and its .mcmeta values. The stitcher sets the image, then the size, then the
 * position, draws the icon and discards the image. The UV getters turn the position into fractions
 * of the parent atlas's size.
 */
package net.minecraft.client.render.texture.stitcher;

import com.mojang.logging.LogUtils;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import net.minecraft.client.render.texture.meta.TextureMetaHandler;
import net.minecraft.core.util.collection.NamespaceID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class IconCoordinate implements Comparable<IconCoordinate> {
	private static final Logger LOGGER = LogUtils.getLogger();

	/**Atlas position X.*/
	public int iconX;
	/**Atlas position Y.*/
	public int iconY;
	/**The width of the icon.*/
	public int width;
	/**The height of the icon.*/
	public int height;
	/**
	 * True from setImage until setDimension; init measures only coordinates where it is set.
	 */
	private boolean pendingDimensions;

	/**Relative path to the original file location.*/
	protected final String sourceImage;
	protected final TextureMetaHandler metaHandler = new TextureMetaHandler();

	public final NamespaceID namespaceId;

	public final AtlasStitcher parentAtlas;

	private BufferedImage _imageStorage;

	public IconCoordinate(AtlasStitcher stitcher, NamespaceID namespaceId, String sourceImage) {
		this.parentAtlas = stitcher;
		this.namespaceId = namespaceId;
		this.sourceImage = sourceImage;
	}

	protected void setImage(BufferedImage image) {
		pendingDimensions = true;
		this._imageStorage = image;
	}

	public BufferedImage getImageStorage() {
		return this._imageStorage;
	}

	protected void discardImage() {
		this._imageStorage = null;
	}

	public boolean needsDimensions() {
		return this.pendingDimensions;
	}

	public void setDimension(int width, int height) {
		this.width = width;
		this.height = height;
		this.pendingDimensions = false;
	}

	public void setPosition(int x, int y) {
		this.iconX = x;
		this.iconY = y;
	}

	public int getArea() {
		return this.width * this.height;
	}

	/**
	 * When width or height differ from the stored image, only its top-left width-by-height region
	 * is copied into a new ARGB image and drawn. A size set after setImage therefore crops the
	 * image.
	 */
	protected void drawToAtlas(Graphics2D atlas) {
		if (this.width != this._imageStorage.getWidth() || this.height != this._imageStorage.getHeight()) {
			var subImage = this._imageStorage.getRGB(0, 0, this.width, this.height, null, 0, this.width);
			BufferedImage cropped = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_ARGB);
			cropped.setRGB(0, 0, this.width, this.height, subImage, 0, this.width);
			atlas.drawImage(cropped, this.iconX, this.iconY, null);
		} else {
			atlas.drawImage(this._imageStorage, this.iconX, this.iconY, null);
		}
	}

	/**
	 * With iconX 16, width 16 and an atlas 256 wide, uMin is 0.0625 and uMax is 0.125. Every UV
	 * getter reads zero inverses until the parent's init has run.
	 */
	public double getIconUMin() {
		return this.iconX * this.parentAtlas.getInverseWidth();
	}

	public double getIconUMax() {
		return ((double) this.iconX + this.width) * this.parentAtlas.getInverseWidth();
	}

	public double getIconVMin() {
		return (double) this.iconY * this.parentAtlas.getInverseHeight();
	}

	public double getIconVMax() {
		return ((double) this.iconY + this.height) *
				this.parentAtlas.getInverseHeight();
	}

	/**
	 * offset is a fraction of the icon's width: offset 0.5 on that icon gives (16 + 8) / 256 =
	 * 0.09375.
	 */
	public double getSubIconU(double offset) {
		return (this.iconX + offset * this.width)*this.parentAtlas.getInverseWidth();
	}

	public double getSubIconV(double offset) {
		return (this.iconY+offset * this.height)*this.parentAtlas.getInverseHeight();
	}

	@Override
	public String toString() {
		return String.format("W:%d, H:%d, X:%d, Y:%d | ID:%s, Source:%s",
				width, height, iconX, iconY,
				this.namespaceId, this.sourceImage);
	}

	public String getImageSource() {
		return this.sourceImage;
	}

	@Override
	public int compareTo(@NotNull IconCoordinate o) {
		// Taller icons sort first. Equal heights fall back to id order, so the packing does not
		// depend on map iteration order.
		int res = o.height - this.height;
		if(res != 0) {
			return res;
		}
		return this.namespaceId.compareTo(o.namespaceId);
	}

	protected void resetMetadata() {
		this.metaHandler.reset();
	}

	/**
	 * Failures are logged and swallowed, so a bad .mcmeta never stops the image from loading.
	 */
	protected void initMetadata(InputStream stream) {
		try {
			this.metaHandler.loadFromStream(stream);
		} catch (Exception e) {
			LOGGER.error("Failed to load metadata for '{}'!", this.namespaceId, e);
		}
	}

	public boolean hasMeta(String key) {
		return this.metaHandler.has(key);
	}

	@Nullable
	public <T> T getMeta(String key, Class<T> aClass) {
		return this.metaHandler.get(key, aClass);
	}

	public <T> T getOrDefaultMeta(String key, T metaDefault, Class<T> aClass) {
		return this.metaHandler.getOrDefault(key, metaDefault, aClass);
	}
}
