// Stand-in for the base game's slider setting holding a float, usually 0 to 1.
package net.minecraft.client.option;

public class FloatOption extends Option<Float> {
    public FloatOption(GameSettings gameSettings, String name, float defaultValue) {
        super(gameSettings, name, defaultValue);
    }

    @Override
    public void parse(String string) {
        this.value = Float.parseFloat(string.trim());
    }
}
