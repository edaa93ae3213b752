/*
 * Keeps a static registry of colorizers and drives them from the client world. init stores the
 * client and registers each colorizer. update compares dimension, season and season progress with
 * the last values it saw. If the dimension changed, it reruns setup on every colorizer, then gives
 * each one a pair of seasons to blend and a progress value. The helper methods find a colormap
 * file across texture packs and decode it into a 256 by 256 map.
 */
package net.minecraft.client.render.colorizer;

import com.mojang.logging.LogUtils;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.World;
import net.minecraft.core.world.season.Season;
import net.minecraft.core.world.season.SeasonManagerCycle;
import net.minecraft.core.world.season.Seasons;

import org.slf4j.Logger;

public class Colorizers {
	private static final Logger LOGGER = LogUtils.getLogger();

	public static Minecraft mc;
	private static List<Colorizer> allColorizers = null;
	public static Colorizer grass;
	public static Colorizer water;
	public static Colorizer sky;
	public static Colorizer fog;

	public static Colorizer oak;
	public static Colorizer birch;
	public static Colorizer pine;
	public static Colorizer cherry;
	public static Colorizer shrub;
	public static Colorizer eucalyptus;
	public static Colorizer cacao;
	public static Colorizer thorn;
	public static Colorizer palm;

	private static Dimension lastDimension;
	private static Season lastSeason;
	private static float lastSeasonProgress;

	/**
	 * The share of each half season spent fading. With 1 the blend spans the whole season; with 0
	 * the current season is shown alone, with no fade.
	 */
	private static float fadeDuration = 1F;

	public static void init(Minecraft minecraft) {
		mc = minecraft;

		registerColorizers();
	}

	/**
	 * Needs registerColorizers to have run first, because the list stays null until then.
	 */
	public static void reload() {
		List<Season> seasonList = Seasons.getAllSeasons();

		for (int i = 0; i < allColorizers.size(); i++) {
			Colorizer colorizer = allColorizers.get(i);
			colorizer.setup(mc, seasonList);

			TexturePack texturePack = colorizer.getTexturePack();
			if (texturePack != null) {
				LOGGER.info("Using {} color from texture pack {}", colorizer.name, texturePack.fileName);
			}
		}
	}

	public static void registerColorizers() {
		allColorizers = new ArrayList<>();

		grass = add(new Colorizer("grass"));
		water = add(new Colorizer("water"));
		sky = add(new Colorizer("sky"));
		fog = add(new Colorizer("fog"));

		oak = add(new Colorizer("oak"));
		birch = add(new Colorizer("birch"));
		pine = add(new Colorizer("pine"));
		cherry = add(new Colorizer("cherry"));
		shrub = add(new Colorizer("shrub"));
		eucalyptus = add(new Colorizer("eucalyptus"));
		cacao = add(new Colorizer("cacao"));
		thorn = add(new Colorizer("thorn"));
		palm = add(new Colorizer("palm"));
	}

	public static void update(boolean forceUpdate) {
		World world = mc.theWorld;
		// Clearing lastDimension makes the next world count as a dimension change, so it triggers
		// reload.
		if (world == null) {
			lastDimension = null;
			return;
		}

		Season currentSeason = world.seasonManager.getCurrentSeason();
		Dimension currentDimension = world.dimension;
		float currentSeasonProgress = getSeasonProgress(world);

		boolean update = false;
		if (forceUpdate) {
			update = true;
		}
		else if (currentDimension != lastDimension) {
			update = true;
		}
		else if (currentSeason != lastSeason) {
			update = true;
		}
		else if (currentSeasonProgress != lastSeasonProgress) {
			update = true;
		}

		if (!update)
			return;

		// This check has to come before lastDimension is overwritten below.
		if (currentDimension != lastDimension) {
			reload();
		}

		lastDimension = currentDimension;
		lastSeason = currentSeason;
		lastSeasonProgress = currentSeasonProgress;

		LOGGER.info("Updating Colorizers");

		Season seasonA;
		Season seasonB;

		float progress;
		float colorProgressInv = 1.0F - fadeDuration;
		// Exactly at the midpoint the current season is shown alone, and that is always the case
		// for season managers without a cycle.
		if (currentSeasonProgress == 0.5F) {
			for (int i = 0; i < allColorizers.size(); i++) {
				allColorizers.get(i).update(currentDimension, currentSeason, currentSeason, 0.5F);
			}
			return;
		}
		else if (currentSeasonProgress < 0.5F) {
			// The first half blends from the previous season. With fadeDuration 1, season progress
			// 0 gives 0.5 and 0.25 gives 0.75, and the current season is reached fully at the
			// midpoint.
			seasonA = world.getSeasonManager().getPreviousSeason();
			seasonB = currentSeason;
			progress = currentSeasonProgress + 0.5F;

			if (fadeDuration == 0.0F) {
				progress = 1.0F;
			}
			else {
				progress = currentSeasonProgress * 2.0F;
				progress /= fadeDuration;
				progress = MathHelper.clamp(progress, 0.0F, 1.0F);
				progress = progress * 0.5F + 0.5F;
			}
		}
		else {
			// The second half blends toward the next season. With fadeDuration 1, 0.75 gives 0.25
			// and 1 gives 0.5, which matches the next season's start, so the colors do not jump
			// when the season changes.
			seasonA = currentSeason;
			seasonB = world.getSeasonManager().getNextSeason();
			progress = currentSeasonProgress - 0.5F;

			if (fadeDuration == 0.0F) {
				progress = 0.0F;
			}
			else if (fadeDuration != 1.0F) {
				// Leaving out fadeDuration 1 here avoids dividing by colorProgressInv, which is
				// zero in that case.
				progress = (currentSeasonProgress - 0.5F) * 2.0F;
				progress /= colorProgressInv;
				progress -= ((1.0F / colorProgressInv) * fadeDuration);
				progress = MathHelper.clamp(progress, 0.0F, 1.0F);
			}
		}

		for (int i = 0; i < allColorizers.size(); i++) {
			allColorizers.get(i).update(currentDimension, seasonA, seasonB, progress);
		}
	}

	public static Colorizer add(Colorizer colorizer) {
		allColorizers.add(colorizer);
		return colorizer;
	}

	/**
	 * Searches from the last selected pack back to the default pack at index 0, so later selected
	 * packs win and the default pack is the last resort. Returns null if no pack has the file.
	 */
	public static TexturePack findTexturePackWithFile(Minecraft mc, String filename) {
		List<TexturePack> list = new ArrayList<>();

		list.add(mc.texturePackList.getDefaultTexturePack());
		list.addAll(mc.texturePackList.selectedPacks);

		for (int i = list.size() - 1; i >= 0; i--) {
			TexturePack texturePack = list.get(i);
			if (texturePack.hasFile(filename)) {
				return texturePack;
			}
		}

		return null;
	}

	/**
	 * Returns null when the pack gives no stream for the file and wraps read errors in a
	 * RuntimeException; the stream is closed in every case.
	 */
	public static ColorMap loadColorData(TexturePack texturePack, String filename) {
		if (texturePack == null)
			throw new NullPointerException();

		InputStream inputStream = null;
		BufferedImage bufferedImage = null;
		try {
			inputStream = texturePack.getResourceAsStream(filename);
			if (inputStream == null)
				return null;

			bufferedImage = ImageIO.read(inputStream);
		}
		catch (Exception e) {
			throw new RuntimeException("Loading colormap: '" + filename + "'", e);
		}
		finally {
			try {
				if (inputStream != null)
					inputStream.close();
			}
			catch (Exception e2) {
			}
		}

		ColorMap colorMap = new ColorMap();
		// A 1 by 1 image fills the whole map with its single color.
		if (bufferedImage.getWidth() == 1 && bufferedImage.getHeight() == 1) {
			int color = bufferedImage.getRGB(0, 0);
			for (int i = 0; i < colorMap.buffer.length; i++) {
				colorMap.buffer[i] = color;
			}
			return colorMap;
		}

		// Images of any other size are scaled to 256 by 256 into an RGB image, which drops alpha.
		if (bufferedImage.getWidth() != 256 || bufferedImage.getHeight() != 256) {
			BufferedImage fixedImage = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
			Graphics g = fixedImage.getGraphics();
			g.drawImage(bufferedImage, 0, 0, 256, 256, null);
			g.dispose();
			bufferedImage = fixedImage;
		}

		for (int x = 0; x < 256; x++) {
			for (int y = 0; y < 256; y++) {
				int color = bufferedImage.getRGB(x, y);
				// The index is y times 256 plus x, so each row holds 256 entries and x picks the
				// column.
				colorMap.buffer[(y << 8) | (x)] = color;
			}
		}

		return colorMap;
	}

	/**
	 * Gives the share of the current season that has passed, counted in whole days. For example, a
	 * 168000 tick season is 7 days, so day 3 gives about 0.43.
	 */
	public static float getSeasonProgress(World world) {
		if (world.seasonManager instanceof SeasonManagerCycle) {
			SeasonManagerCycle seasonManager = (SeasonManagerCycle) world.seasonManager;

			Season currentSeason = seasonManager.getCurrentSeason();
			int dayInSeason = seasonManager.getDayInSeason();
			int ticksPerDay = 24000;
			int currentSeasonLength = seasonManager.getSeasonLengthTicks(currentSeason) / ticksPerDay;

			return (float) dayInSeason / (float) currentSeasonLength;
		}
		else {
			return 0.5f;
		}
	}
}
