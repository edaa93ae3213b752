// Stand-in for the base game's integer setting, saved as a decimal number.
package net.minecraft.client.option;

public class IntegerOption extends Option<Integer> {
    public IntegerOption(GameSettings gameSettings, String name, int defaultValue) {
        super(gameSettings, name, defaultValue);
    }

    @Override
    public void parse(String string) {
        this.value = Integer.parseInt(string.trim());
    }
}
