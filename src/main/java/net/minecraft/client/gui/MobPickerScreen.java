/*
 * Lets the player choose which mob a spawner at fixed block coordinates produces. init does not
 * draw anything itself: it builds a popup listing every concrete mob type and shows that popup at
 * once. When the popup closes, its listener stores the choice, either directly in the spawner
 * block entity or as a packet when the world is client-side. It then sets shouldClose, and the
 * next tick closes the screen.
 */
package net.minecraft.client.gui;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.popup.PopupBuilder;
import net.minecraft.client.gui.popup.PopupScreen;
import net.minecraft.core.block.entity.MobSpawnerBlockEntity;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.animal.FireflyClusterMob;
import net.minecraft.core.net.packet.SetMobSpawnerPacket;

public class MobPickerScreen extends Screen {
	private final int x;
	private final int y;
	private final int z;
	private String mobId;
	private boolean shouldClose = false;

	public MobPickerScreen(String mobId, int x, int y, int z) {
		this.mobId = mobId;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public void init() {
		List<String> monsters = new ArrayList<>();
		for (Class<? extends Entity> clazz : EntityDispatcher.classToKeyMap.keySet()) {
			// Keeps only concrete Mob subclasses and leaves out the firefly cluster class.
			if (clazz != FireflyClusterMob.class && Mob.class.isAssignableFrom(clazz) && !Modifier.isAbstract(clazz.getModifiers())) {
				monsters.add(EntityDispatcher.classToKeyMap.get(clazz));
			}
		}
		// The sorted list is the single source of order: prettyMonsters is built in the same
		// order, so the index the popup returns also indexes monsters.
		Collections.sort(monsters);

		List<String> prettyMonsters = new ArrayList<>();
		for (String monster : monsters) {
			StringBuilder sb = new StringBuilder();
			for (char c : monster.toCharArray()) {
				// Puts a space before every uppercase letter, so "ZombiePig" becomes " Zombie
				// Pig", with a leading space because the first letter is uppercase.
				if (Character.isUpperCase(c)) {
					sb.append(' ');
				}
				sb.append(c);
			}
			prettyMonsters.add(sb.toString());
		}

		PopupScreen popup = new PopupBuilder(this, 150)
			.withLabel("gui.pick_monster.label.title")
			.withList("list", 140, prettyMonsters.toArray(new String[0]), null, -1, true)
			.closeOnEsc(0)
			.closeOnClickOut(0)
			.withOnCloseListener((statusCode, results) -> {
				// Escape and click-out both close with status 0, so only status 1 applies a
				// selection.
				if (statusCode == 1) {
					mobId = monsters.get((Integer) results.get("list"));
					if (!mc.theWorld.isClientSide) {
						MobSpawnerBlockEntity spawner = (MobSpawnerBlockEntity)mc.theWorld.getBlockEntity(x, y, z);
						// The block entity may be gone by the time the popup closes; in that case
						// the flag below is not set either.
						if (spawner == null) {
							return;
						}
						spawner.setMobId(mobId);
					} else {
						mc.getSendQueue().addToSendQueue(new SetMobSpawnerPacket(x, y, z, mobId));
					}
				}

				// The screen is not closed here; tick performs the close once it sees this flag.
				shouldClose = true;
			})
			.build();

		mc.displayScreen(popup);
	}

	@Override
	public void tick() {
		super.tick();

		if (shouldClose) {
			mc.displayScreen(null);
		}
	}
	
	public String getMobId() {
		return mobId;
	}
}
