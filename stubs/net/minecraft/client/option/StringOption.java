// Stand-in for the base game's text setting, saved as the raw text.
package net.minecraft.client.option;

public class StringOption extends Option<String> {
    public StringOption(GameSettings gameSettings, String name, String defaultValue) {
        super(gameSettings, name, defaultValue);
    }

    @Override
    public void parse(String string) {
        this.value = string;
    }
}
