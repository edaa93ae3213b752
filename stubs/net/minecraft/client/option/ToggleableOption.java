// Stand-in for the base game's setting with a fixed number of states: toggle steps to the next one, and a slider picks one by index.
package net.minecraft.client.option;

import net.minecraft.core.util.helper.Toggleable;

public abstract class ToggleableOption<T> extends Option<T> implements Toggleable {
    public ToggleableOption(GameSettings gameSettings, String name, T defaultValue) {
        super(gameSettings, name, defaultValue);
    }

    public abstract int size();

    public abstract int getValueIndex();

    // Picks the state at the index, held within 0 to size() - 1; like toggle, it calls no onUpdate.
    public abstract void setValueWithIndex(int index);

    public String getDisplayStringValue() {
        return this.getDisplayString();
    }
}
