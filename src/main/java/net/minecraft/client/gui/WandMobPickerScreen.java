/*
 * A screen that lets the player choose the mob a wand targets, and replaces itself at once with a
 * popup. The popup lists every concrete Mob subclass key from EntityDispatcher, sorted, with a
 * space before each capital letter. On confirm, the chosen key is written into the wand's data
 * when the world is not client side, or sent to the server as a custom payload. Any close raises
 * shouldClose, and the next tick dismisses to no screen.
 */
package net.minecraft.client.gui;

import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.popup.PopupBuilder;
import net.minecraft.client.gui.popup.PopupScreen;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityDispatcher;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.net.packet.CustomPayloadPacket;

public class WandMobPickerScreen extends Screen {
    /**
     * Holds the constructor's value until a pick replaces it.
     */
    private String mobId;
    /**
     * Set from the popup's close listener and acted on in tick, not in the listener itself.
     */
    private boolean shouldClose = false;
    private final ItemStack wand;

    public WandMobPickerScreen(String mobId, ItemStack wand) {
        this.mobId = mobId;
        this.wand = wand;
    }

    @Override
    public void init() {
        List<String> monsters = new ArrayList<>();
        for (Class<? extends Entity> clazz : EntityDispatcher.classToKeyMap.keySet()) {
            // Keeps only classes that are Mob subclasses and not abstract, so every listed key
            // names something that can be instantiated.
            if (Mob.class.isAssignableFrom(clazz) && !Modifier.isAbstract(clazz.getModifiers())) monsters.add(EntityDispatcher.classToKeyMap.get(clazz));
        }
        // Sorting happens before prettyMonsters is built in the same order, so the popup's
        // selected index maps straight back into monsters.
        Collections.sort(monsters);
        List<String> prettyMonsters = new ArrayList<>();
        for (String monster : monsters) {
            StringBuilder sb = new StringBuilder();
            for (char c : monster.toCharArray()) {
                // Adds a space before every uppercase letter, including the first; for example,
                // "ZombieArmored" becomes " Zombie Armored".
                if (Character.isUpperCase(c)) sb.append(' ');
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
                    if (statusCode == 1) {
                        mobId = monsters.get((Integer) results.get("list"));
                        // When the world is not client side, the wand data is written directly;
                        // otherwise the key is sent as UTF-8 bytes for the server to apply.
                        if (!mc.theWorld.isClientSide) {
                            wand.getData().putString("monster", mobId);
                        } else {
                            mc.getSendQueue().addToSendQueue(new CustomPayloadPacket("BTA|WandMonster", mobId.getBytes(StandardCharsets.UTF_8)));
                        }
                    }
                    // Set on every close, cancelled or not, so the screen always goes away.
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
