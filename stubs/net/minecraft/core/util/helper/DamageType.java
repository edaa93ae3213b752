// Stand-in for the base game's damage types: four plain ones of the stand-in's own, each shown, with its own language key and the GUI sprites atlas's blank placeholder as its icon.
package net.minecraft.core.util.helper;

public enum DamageType {
    FIRST,
    SECOND,
    THIRD,
    FOURTH;

    public boolean shouldDisplay() {
        return true;
    }

    public String getIcon() {
        return "minecraft:gui/placeholder";
    }

    public String getLanguageKey() {
        return "damagetype." + this.name().toLowerCase();
    }
}
