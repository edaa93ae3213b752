/*
 * Holds one named color map that is looked up by temperature and humidity. setup picks the texture
 * pack and default map for the current world. update fills the working map from one season's map
 * or a blend of two, and the getColor methods read that working map. When setup found no pack,
 * isEnabled is false, lookups return -1 and the season update does nothing.
 */
package net.minecraft.client.render.colorizer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.season.Season;
import net.minecraft.core.world.season.Seasons;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.WorldTypes;

public class Colorizer {
	public final String name;
	/**
	 * Holds the working colors that update copies in and getColor reads; only its buffer contents
	 * change.
	 */
	private final ColorMap currentColor = new ColorMap();
	private ColorMap defaultColor;

	private TexturePack texturePack;

	public Colorizer(String name) {
		this.name = name;
	}

	/**
	 * Tries, in order, the hell or winter file for matching world types, then a file named after
	 * the dimension key with dots turned into underscores, then default.png. For each it takes the
	 * pack that findTexturePackWithFile returns. If that pack gives no stream for the file, this
	 * throws.
	 */
	public void setup(Minecraft minecraft, List<Season> seasonList) {
		texturePack = null;

		if (minecraft.theWorld == null)
			return;

		String filename = null;

		WorldType worldType = minecraft.theWorld.worldType;
		if (worldType == WorldTypes.OVERWORLD_HELL) {
			filename = "/assets/minecraft/textures/colormap/" + name + "/hell.png";
			texturePack = Colorizers.findTexturePackWithFile(minecraft, filename);
		}
		if (worldType == WorldTypes.OVERWORLD_WINTER) {
			filename = "/assets/minecraft/textures/colormap/" + name + "/winter.png";
			texturePack = Colorizers.findTexturePackWithFile(minecraft, filename);
		}

		if (texturePack == null) {
			Dimension dimension = minecraft.theWorld.dimension;
			String dimensionKey = dimension.languageKey.replace('.', '_').toLowerCase();
			filename = "/assets/minecraft/textures/colormap/" + name + "/" + dimensionKey + ".png";
			texturePack = Colorizers.findTexturePackWithFile(minecraft, filename);
		}

		if (texturePack == null) {
			filename = "/assets/minecraft/textures/colormap/" + name + "/default.png";
			texturePack = Colorizers.findTexturePackWithFile(minecraft, filename);
		}

		if (filename == null || texturePack == null) {
			texturePack = null;
			return;
		}

		defaultColor = Colorizers.loadColorData(texturePack, filename);
		if (defaultColor == null) {
			throw new NullPointerException("Could not load colormap '" + filename + "' from texture pack '" + texturePack.fileName + "'!");
		}
	}

	/**
	 * Reads the season's file from the chosen pack on each call and returns a new map. It returns
	 * the default map when there is no season, when the season is the null season, or when the
	 * pack has no such file.
	 */
	public ColorMap loadColormap(Dimension dimension, Season season) {
		if (season == null || season == Seasons.NULL) {
			return defaultColor;
		}

		String seasonKey = season.getId().replace('.', '_').toLowerCase();
		String filename = "/assets/minecraft/textures/colormap/" + name + "/" + seasonKey + ".png";
		ColorMap seasonColor = Colorizers.loadColorData(texturePack, filename);
		if (seasonColor != null) {
			return seasonColor;
		}
		else {
			return defaultColor;
		}
	}

	public void update(Dimension dimension, Season seasonA, Season seasonB, float progress) {
		if (!isEnabled())
			return;

		ColorMap colorMapA = loadColormap(dimension, seasonA);
		ColorMap colorMapB = loadColormap(dimension, seasonB);

		// The two maps are the same object only when both seasons fell back to the default map,
		// because each loaded season map is a new object; in that case a plain copy takes the
		// place of the blend.
		if (colorMapA == colorMapB) {
			update(colorMapA);
		}
		else {
			update(colorMapA, colorMapB, progress);
		}
	}

	public void update(ColorMap colorMap) {
		for (int i = 0; i < currentColor.buffer.length; i++) {
			currentColor.buffer[i] = colorMap.buffer[i];
		}
	}

	public void update(ColorMap colorMapA, ColorMap colorMapB, float progress) {
		for (int i = 0; i < currentColor.buffer.length; i++) {
			currentColor.buffer[i] = blendColor(colorMapA.buffer[i], colorMapB.buffer[i], progress);
		}
	}

	/**
	 * Reads the default map directly, so any season blend is ignored.
	 */
	public int getDefaultColor(double temperature, double humidity) {
		if (!isEnabled())
			return -1;

		return defaultColor.getColor(temperature, humidity);
	}

	public int getColor(WorldSource blockReader, int x, int y, int z) {
		if (!isEnabled())
			return -1;

		double temperature = blockReader.getBlockTemperature(x, z);
		double humidity = blockReader.getBlockHumidity(x, z);
		return getColor(temperature, humidity);
	}

	public int getColor(double temperature, double humidity) {
		if (!isEnabled())
			return -1;

		return currentColor.getColor(temperature, humidity);
	}

	public boolean isEnabled() {
		return texturePack != null;
	}

	public TexturePack getTexturePack() {
		return texturePack;
	}

	/**
	 * Interpolates each RGB channel in a straight line and drops alpha. For example, 0xFF0000 to
	 * 0x0000FF at 0.25 gives red 191 and blue 63 after truncation, which is 0xBF003F. Clamping
	 * keeps the channels in range if progress is outside 0 to 1.
	 */
	public static int blendColor(int colorA, int colorB, float progress) {
		float progressInv = 1.0F - progress;

		int ar = (colorA >> 16) & 0xff;
		int ag = (colorA >> 8) & 0xff;
		int ab = (colorA >> 0) & 0xff;

		int br = (colorB >> 16) & 0xff;
		int bg = (colorB >> 8) & 0xff;
		int bb = (colorB >> 0) & 0xff;

		int r = (int) (ar * progressInv + br * progress);
		int g = (int) (ag * progressInv + bg * progress);
		int b = (int) (ab * progressInv + bb * progress);

		r = MathHelper.clamp(r, 0, 255);
		g = MathHelper.clamp(g, 0, 255);
		b = MathHelper.clamp(b, 0, 255);

		return (r << 16) | (g << 8) | (b << 0);
	}
}
