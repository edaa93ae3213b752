/*
 * Maps atlas names to AtlasStitcher instances and resolves texture ids whose first path segment
 * names the atlas. When the class loads, the six atlases are registered and the static block scans
 * each atlas's directory for the minecraft namespace on the classpath. It registers a coordinate
 * for each .png found, so bundled images are known before preinit loads them. getFilesAndSubFiles
 * performs that scan for both plain directories and jar contents.
 */
package net.minecraft.client.render.texture.stitcher;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.util.HardIllegalArgumentException;
import net.minecraft.core.util.collection.NamespaceID;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

public class TextureRegistry {

	private static final Logger LOGGER = LogUtils.getLogger();

	/**
	 * Must stay declared above the atlas fields. Static initializers run in text order, so
	 * register would otherwise write to a null map.
	 */
	public static HashMap<String, AtlasStitcher> stitcherMap = new HashMap<>();

	public static AtlasStitcher blockAtlas = register("block", new AtlasStitcher("textures/block", false, true, "/assets/minecraft/textures/block/texture_missing.png"));
	public static AtlasStitcher itemAtlas = register("item", new AtlasStitcher("textures/item", false, true, "/assets/minecraft/textures/item/texture_missing.png"));

	public static AtlasStitcher particleAtlas = register("particle", new AtlasStitcher("textures/particle", false, true, null));
	public static AtlasStitcher artAtlas = register("art", new AtlasStitcher("textures/art", false, true, null));
	public static AtlasStitcher guiSpriteAtlas = register("gui", new AtlasStitcher("textures/gui/sprites", true, false, null));
	public static AtlasStitcher signAtlas = register("sign", new AtlasStitcher("textures/gui/sign", false, false, null));

	@NotNull
	public static IconCoordinate getTexture(@NotNull String key) {
		try {
			return getTexture(new NamespaceID(key));
		} catch (HardIllegalArgumentException e) {
			throw new RuntimeException(e);
		}
	}

	@NotNull
	public static IconCoordinate getTexture(@NotNull NamespaceID id) {
		// The first segment picks the atlas and the rest is rejoined as the id inside it: value
		// block/ore/iron looks up ore/iron in the block atlas. A value with no slash fails at
		// parts[1].
		String[] parts = id.value.split("/");
		var atlas = stitcherMap.get(parts[0]);
		if (atlas == null) {
			throw new IllegalArgumentException("Failed to find atlas '" + parts[0] + "'!");
		}
		StringBuilder target = new StringBuilder(parts[1]);
		for (int i = 2; i < parts.length; i++) {
			target.append("/").append(parts[i]);
		}
		// Unlike hasTexture, this registers the id in the atlas when it is absent.
		return atlas.getTexture(new NamespaceID(id.namespace, target.toString()));
	}

	public static boolean hasTexture(@NotNull String key) {
		try {
			return hasTexture(new NamespaceID(key));
		} catch (HardIllegalArgumentException e) {
			throw new RuntimeException(e);
		}
	}

	public static boolean hasTexture(@NotNull NamespaceID id) {
		String[] parts = id.value.split("/");
		var atlas = stitcherMap.get(parts[0]);
		if (atlas == null) {
			throw new IllegalArgumentException("Failed to find atlas '" + parts[0] + "'!");
		}
		StringBuilder target = new StringBuilder(parts[1]);
		for (int i = 2; i < parts.length; i++) {
			target.append("/").append(parts[i]);
		}
		return atlas.textureMap.containsKey(new NamespaceID(id.namespace, target.toString()));
	}

	public static AtlasStitcher register(String id, AtlasStitcher atlas) {
		stitcherMap.put(id, atlas);
		return atlas;
	}

	public static void initializeAllFiles(String namespace, AtlasStitcher atlas, boolean subDirectories) throws URISyntaxException, IOException, NullPointerException {
		// Entries come back relative to this directory, such as stone.png or ore/iron.png, and
		// become ids stone and ore/iron. A doubled slash left by joining paths is collapsed.
		var path = String.format("%s/%s/%s", AtlasStitcher.rootAssetPath, namespace, atlas.directoryPath);
		var files = getFilesAndSubFiles(path, subDirectories);
		for (var s : files) {
			atlas.getTexture(new NamespaceID(namespace, s.replace(".png", "").replace("//", "/")));
		}
	}

	public static String[] getFilesAndSubFiles(String directory, boolean searchSubDirectories) throws IOException, URISyntaxException {
		List<String> paths = new ArrayList<>();
		if(!directory.endsWith("/")) {
			directory += "/";
		}

		var dirs = directory.split("/");
		// The trailing slash added above makes split's last element the directory's own name,
		// which the walk uses to skip the directory itself.
		var currentDir = dirs[dirs.length - 1].replace("/", "");

		List<String> subDirectories = new ArrayList<>();

		URI uri;

		try {
			uri = Objects.requireNonNull(TextureRegistry.class.getResource(directory)).toURI();
		} catch (NullPointerException npe) {
			LOGGER.warn("Failed to load directory '{}'! Skipping!", directory);
			return new String[0];
		}
		Path myPath;
		FileSystem fileSystem = null;

		// Jar resources need a zip file system opened for the URI. It is closed before the
		// recursive calls, because opening a second one for the same jar while it is open throws
		// FileSystemAlreadyExistsException.
		if (uri.getScheme().equals("jar")) {
			fileSystem = FileSystems.newFileSystem(uri, Collections.emptyMap());
			myPath = fileSystem.getPath(directory);
		} else {
			myPath = Paths.get(uri);
		}

		// Depth 1 lists the direct children plus the directory itself. Names containing a dot
		// count as files and only .png is kept; dotless names count as subdirectories.
		var walk = Files.walk(myPath, 1);
		for (Iterator<Path> it = walk.iterator(); it.hasNext(); ) {
			Path file = it.next();
			String name = file.getFileName().toString();

			if (name.contains(".")) {
				if (name.endsWith(".png")) {
					paths.add(name);
				}
			} else {
				if (searchSubDirectories) {
					if (!name.replace("/", "").equals(currentDir)) {
						subDirectories.add(directory + name);
					}
				}
			}
		}

		walk.close();

		if (fileSystem != null) {
			fileSystem.close();
		}

		if (searchSubDirectories) {
			for (var dir : subDirectories) {
				var files = getFilesAndSubFiles(dir, searchSubDirectories);
				for (var f : files) {
					// Sub-results are prefixed with the subdirectory's path relative to this one,
					// so ore plus iron.png gives ore/iron.png.
					paths.add(dir.replaceFirst(directory, "") + "/" + f);
				}
			}
		}

		return paths.toArray(new String[0]);
	}

	static {
		try {
			for (var stitcher : stitcherMap.values()) {
				// Art is scanned without subdirectories. One failing scan ends the loop, so
				// stitchers after it in map order stay unscanned.
				initializeAllFiles("minecraft", stitcher, stitcher != artAtlas);
			}
		}catch (Exception e) {
			LOGGER.warn("Failed to fully initialize assets, some issue may occur!", e);
		}
	}
}
