// Stand-in for the base game's on/off setting, saved as true or false.
package net.minecraft.client.option;

import net.minecraft.core.util.helper.Toggleable;

public class BooleanOption extends Option<Boolean> implements Toggleable {
    public BooleanOption(GameSettings gameSettings, String name, boolean defaultValue) {
        super(gameSettings, name, defaultValue);
    }

    @Override
    public void parse(String string) {
        String s = string.trim();
        if (s.equalsIgnoreCase("true")) {
            this.value = true;
        } else if (s.equalsIgnoreCase("false")) {
            this.value = false;
        } else {
            throw new IllegalArgumentException("Not a boolean: " + string);
        }
    }

    @Override
    public void toggle() {
        this.value = !this.value;
    }
}
