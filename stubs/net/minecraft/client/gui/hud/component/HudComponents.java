// Stand-in for the base game's HUD component registry: keeps the layout string it is given.
package net.minecraft.client.gui.hud.component;

public class HudComponents {
    public static final HudComponents INSTANCE = new HudComponents();
    public static String DEFAULT_LAYOUT;
    private String layout;

    public String toSettingsString() {
        return layout;
    }

    public void fromSettingsString(String layout) {
        this.layout = layout;
    }
}
