// Stand-in for the base game's HUD component registry: two components, the hotbar and the health bar snapped on top of it; their layouts go to and from one settings string.
package net.minecraft.client.gui.hud.component;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.hud.component.layout.AbsoluteLayout;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.gui.hud.component.layout.SnapLayout;

/**
 * Components are registered from field initializers, which run in declaration order, so the map
 * above them must come first, and the settings string lists the hotbar before the health bar;
 * fromSettingsString makes a placeholder layout of the named kind and lets that layout read its
 * own text.
 */
public class HudComponents {
    public static final HudComponents INSTANCE = new HudComponents();
    public static String DEFAULT_LAYOUT;
    private final Map<String, HudComponent> components = new LinkedHashMap<>();
    public final HudComponent hotbar = this.register(new HudComponent("hotbar", 182, 22, new SnapLayout(null, ComponentAnchor.BOTTOM_CENTER, ComponentAnchor.BOTTOM_CENTER)));
    public final HudComponent healthBar = this.register(new HudComponent("health_bar", 81, 9, new SnapLayout(this.hotbar, ComponentAnchor.TOP_LEFT, ComponentAnchor.BOTTOM_LEFT)));

    private HudComponent register(HudComponent component) {
        this.components.put(component.getKey(), component);
        return component;
    }

    public HudComponent getComponent(String key) {
        return this.components.get(key);
    }

    public List<HudComponent> getComponents() {
        return new ArrayList<>(this.components.values());
    }

    // key=kind:layout for each component, joined by ';', where kind is absolute or snap.
    public String toSettingsString() {
        StringBuilder sb = new StringBuilder();
        for (HudComponent component : this.components.values()) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            String kind = component.getLayout() instanceof AbsoluteLayout ? "absolute" : "snap";
            sb.append(component.getKey()).append('=').append(kind).append(':').append(component.getLayout().toSettingsString());
        }
        return sb.toString();
    }

    // Entries for unknown components are skipped; a malformed entry throws.
    public void fromSettingsString(String settings) {
        for (String entry : settings.split(";")) {
            int equals = entry.indexOf('=');
            int colon = entry.indexOf(':', equals);
            HudComponent component = this.getComponent(entry.substring(0, equals));
            if (component == null) {
                continue;
            }
            String kind = entry.substring(equals + 1, colon);
            Layout layout;
            if (kind.equals("absolute")) {
                layout = new AbsoluteLayout(0.0F, 0.0F, ComponentAnchor.TOP_LEFT);
            } else if (kind.equals("snap")) {
                layout = new SnapLayout(null, ComponentAnchor.TOP_LEFT, ComponentAnchor.TOP_LEFT);
            } else {
                throw new IllegalArgumentException("Unknown layout kind: " + kind);
            }
            layout.fromSettingsString(entry.substring(colon + 1));
            component.setLayout(layout);
        }
    }
}
