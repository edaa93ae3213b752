// Stand-in for the base game's setting: a named value that registers itself in GameSettings.options and parses and prints itself for options.txt.
package net.minecraft.client.option;

import net.minecraft.core.lang.I18n;

public abstract class Option<T> {
    public final GameSettings gameSettings;
    public final String name;
    public final T defaultValue;
    public T value;

    public Option(GameSettings gameSettings, String name, T defaultValue) {
        this.gameSettings = gameSettings;
        this.name = name;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
        // One entry per name: a newer GameSettings replaces the options of an earlier one.
        for (int i = 0; i < GameSettings.options.size(); i++) {
            if (GameSettings.options.get(i).name.equalsIgnoreCase(name)) {
                GameSettings.options.set(i, this);
                return;
            }
        }
        GameSettings.options.add(this);
    }

    // Reads a value written by getValueString; throws on malformed text so the old value stays.
    public abstract void parse(String string);

    public String getValueString() {
        return String.valueOf(this.value);
    }

    public void set(T value) {
        this.value = value;
        this.onUpdate();
    }

    public void onUpdate() {
        this.gameSettings.optionChanged(this);
    }

    public String getDisplayString() {
        return this.gameSettings.getDisplayString(this);
    }

    public String getDisplayStringName() {
        return I18n.getInstance().translateKey("options." + this.name);
    }
}
