/*
 * Builds a registry of named sound events for one namespace from sounds.json files. loadFromPath
 * reads the file from the default texture pack and then from each selected pack in turn, merging
 * events by name into one map, so later packs add to or replace what earlier ones defined. Each
 * event is then registered, and file entries whose file does not exist yet are copied out of their
 * pack into a per-namespace folder under the game directory. Errors are collected instead of
 * thrown, so one bad file or entry does not stop the rest, and they are printed at the end.
 */
package net.minecraft.client.sound;

import com.b100.utils.StreamUtils;
import com.b100.utils.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.render.texturepack.TexturePack;
import net.minecraft.core.data.registry.Registry;
import net.minecraft.core.lang.I18n;

public class NamedSoundRepository extends Registry<SoundEvent> {

	/**
	 * %s is the namespace; the first format is the sounds path inside a pack, and the third is the
	 * folder that entries are copied out to.
	 */
	public static final String JAR_SOUNDS_LOCATION_FORMAT = "/assets/%s/sounds/";
	public static final String FOLDER_SOUNDS_LOCATION_FORMAT = "/resources/%s/sounds/";
	public static final String TEXTURE_PACK_FOLDER_SOUNDS_LOCATION_FORMAT = "/packResources/%s/sounds/";

	public final String namespace;
	public final File rootFile;

	public NamedSoundRepository(String namespace) {
		this.namespace = namespace;
		this.rootFile = new File(SoundRepository.mc.getMinecraftDir(), String.format(FOLDER_SOUNDS_LOCATION_FORMAT, namespace));

		loadFromPath(String.format(JAR_SOUNDS_LOCATION_FORMAT, namespace) + "sounds.json");
	}

	public void loadFromPath(String path) {
		List<Throwable> thrown = new ArrayList<Throwable>();
		// Keyed by event name; because it is a HashMap, events are registered in no particular
		// order.
		Map<String, SoundEvent> eventMap = new HashMap<String, SoundEvent>();
		TexturePack defaultPack = SoundRepository.mc.texturePackList.getDefaultTexturePack();
		// The default pack goes first, so the selected packs apply on top of it in list order.
		loadFromPack(path, defaultPack, eventMap, thrown);

		List<TexturePack> selectedPacks = SoundRepository.mc.texturePackList.selectedTexturePacks();
		for (TexturePack pack : selectedPacks) {
			loadFromPack(path, pack, eventMap, thrown);
		}

		File outRoot = new File(SoundRepository.mc.getMinecraftDir(), String.format(TEXTURE_PACK_FOLDER_SOUNDS_LOCATION_FORMAT, namespace));
		// Created up front so the copies below have a root folder.
		outRoot.mkdirs();

		for (Map.Entry<String, SoundEvent> e : eventMap.entrySet()) {
			register(e.getKey(), e.getValue());

			e.getValue().getEntryBag().getEntries().forEach((x) -> {
				// Only file-type entries that have a file are relocated, and only when that file
				// is missing on disk.
				if (x.type == SoundEntry.Type.FILE && x.file != null) {
					if (!x.file.exists()) {
						x.file = new File(outRoot, x.name);
						try {
							// A name that normalises outside the folder, such as "../a.ogg", is
							// rejected and recorded like any other failure.
							if (!x.file.toPath().toAbsolutePath().normalize().startsWith(outRoot.toPath().toAbsolutePath().normalize())) {
								throw new IllegalArgumentException("Entry '" + x.name + "' resolves outside of '" + outRoot + "'");
							}
							x.file.getParentFile().mkdirs();
							x.file.createNewFile();
							// The bytes are copied from the pack that declared the entry, at the
							// same in-pack path the JSON named.
							StreamUtils.transferDataAndClose(x.pack.getResourceAsStream(String.format(JAR_SOUNDS_LOCATION_FORMAT, namespace) + x.name), Files.newOutputStream(x.file.toPath()));
						} catch (Exception ex) {
							thrown.add(new RuntimeException("Failed to relocate entry '" + x.name + "' to '" + x.file + "'!", ex));
						}
					}
				}
			});
			if (e.getValue().subtitleKey != null) {
				I18n.getInstance().translateKey(e.getValue().subtitleKey);
			}
		}

		// Each collected error is printed with its stack trace, and none is rethrown.
		thrown.forEach(Throwable::printStackTrace);
	}

	/**
	 * A pack without the file contributes nothing. If the file fails to parse or is not an object,
	 * the whole pack is skipped and the error is recorded.
	 */
	private void loadFromPack(String path, TexturePack pack, Map<String, SoundEvent> eventMap, List<Throwable> throwableList) {
		if (!pack.hasFile(path)) {
			return;
		}
		JsonObject json;
		try {
			json = this.loadStreamAsElement(pack.getResourceAsStream(path)).getAsJsonObject();
		} catch (JsonParseException | IllegalStateException e) {
			throwableList.add(e);
			return;
		}

		for (Map.Entry<String, JsonElement> e : json.entrySet()) {
			String fieldName = e.getKey();

			JsonObject entryObj;
			try {
				entryObj = e.getValue().getAsJsonObject();
			} catch (IllegalStateException ex) {
				// An event that is not an object is recorded and skipped.
				throwableList.add(ex);
				continue;
			}
			// A replace value that is not a boolean is recorded and treated as false.
			boolean replaceEvent = false;

			if (entryObj.has("replace")) {
				try {
					replaceEvent = entryObj.get("replace").getAsBoolean();
				} catch (RuntimeException ex) {
					throwableList.add(ex);
				}
			}

			String subtitle = null;
			// A bad subtitle is recorded and left null, which keeps an existing event's subtitle.
			if (entryObj.has("subtitle")) {
				try {
					subtitle = entryObj.get("subtitle").getAsString();
				} catch (RuntimeException ex) {
					throwableList.add(ex);
				}
			}

			SoundEvent soundEvent = eventMap.get(fieldName);
			// Without replace, entries merge into the event from an earlier pack: if pack A lists
			// two sounds and pack B lists one, the event has three. With "replace": true in B,
			// only B's one remains and the subtitle becomes B's.
			if (soundEvent == null || replaceEvent) {
				soundEvent = new SoundEvent(this, fieldName, subtitle);
			}

			if (subtitle != null) {
				soundEvent.subtitleKey = subtitle;
			}

			if (entryObj.has("sounds")) {
				JsonArray sounds;
				try {
					sounds = entryObj.getAsJsonArray("sounds");
				} catch (RuntimeException ex) {
					throwableList.add(ex);
					// A "sounds" value that is not an array still stores the event, keeping any
					// entries it already had.
					eventMap.put(fieldName, soundEvent);
					continue;
				}
				for (JsonElement element : sounds) {
					// Strings and other primitives become file entries with default settings, so 5
					// gives the name "5"; elements that are neither a primitive nor an object are
					// skipped without recording an error.
					if (element.isJsonPrimitive()) {
						String entryName = element.getAsString();
						try {
							soundEvent.addSoundEntry(getSoundEntry(soundEvent, pack, entryName));
						} catch (RuntimeException ex) {
							throwableList.add(ex);
						}
						continue;
					}
					if (element.isJsonObject()) {
						JsonObject jObj = element.getAsJsonObject();
						try {
							soundEvent.addSoundEntry(getSoundEntry(soundEvent, pack, jObj));
						} catch (RuntimeException ex) {
							throwableList.add(ex);
						}
						continue;
					}
				}
			}

			eventMap.put(fieldName, soundEvent);
		}
	}

	public SoundEntry getSoundEntry(SoundEvent event, TexturePack pack, String path) {
		// The argument order is name, volume, pitch, weight, attenuation distance, stream and
		// type; these defaults match the object form's.
		return new SoundEntry(event, pack, path, 1f, 1f, 1, 16, false, SoundEntry.Type.FILE);
	}

	public SoundEntry getSoundEntry(SoundEvent event, TexturePack pack, JsonObject jObj) throws JsonParseException {
		// The name is required: if it is absent, get returns null and the resulting exception is
		// recorded by loadFromPack.
		String name = jObj.get("name").getAsString();

		float volume = 1f;
		if (jObj.has("volume")) {
			volume = jObj.get("volume").getAsFloat();
		}

		float pitch = 1f;
		if (jObj.has("pitch")) {
			pitch = jObj.get("pitch").getAsFloat();
		}

		int weight = 1;
		if (jObj.has("weight")) {
			weight = jObj.get("weight").getAsInt();
		}

		boolean stream = false;
		if (jObj.has("stream")) {
			stream = jObj.get("stream").getAsBoolean();
		}

		int attenuation_distance = 16;
		if (jObj.has("attenuation_distance")) {
			attenuation_distance = jObj.get("attenuation_distance").getAsInt();
		}

		//TODO: Preloading

		boolean preload = false;
		if (jObj.has("preload")) {
			preload = jObj.get("preload").getAsBoolean();
		}

		String type = "file";
		if (jObj.has("type")) {
			type = jObj.get("type").getAsString();
		}

		// The type is upper-cased with Locale.ROOT so that "file" maps to FILE under any default
		// locale; an unknown name throws from valueOf.
		return new SoundEntry(event, pack, name, volume, pitch, weight, attenuation_distance, stream, SoundEntry.Type.valueOf(type.toUpperCase(Locale.ROOT)));
	}

	private JsonElement loadStreamAsElement(InputStream stream) throws JsonParseException {
		// The whole stream is read into a string before parsing.
		return JsonParser.parseString(StringUtils.readInputString(stream));
	}

	@Override
	public String toString() {
		// One header line with the namespace, then one line per registered event.
		StringBuilder builder = new StringBuilder("Sound Repo ")
				.append(namespace).append("\n");
		for (SoundEvent e : this) {
			builder.append(e.toString())
					.append("\n");
		}
		return builder.toString();
	}
}
