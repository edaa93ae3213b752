// Stand-in for the base game's colour setting, saved as eight hex digits of ARGB.
package net.minecraft.client.option;

import net.minecraft.core.util.helper.Color;

public class ColorOption extends Option<Color> {
    public ColorOption(GameSettings gameSettings, String name, Color defaultValue) {
        super(gameSettings, name, defaultValue);
    }

    @Override
    public void parse(String string) {
        this.value = new Color().setARGB(Integer.parseUnsignedInt(string.trim(), 16));
    }

    @Override
    public String getValueString() {
        return String.format("%08x", this.value.getARGB());
    }
}
