// Stand-in for the base game's damage types; none are defined, so nothing is listed.
package net.minecraft.core.util.helper;

public enum DamageType {
    ;

    public boolean shouldDisplay() {
        return false;
    }

    public String getIcon() {
        return null;
    }

    public String getLanguageKey() {
        return "";
    }
}
