// Stand-in for the base game's integer setting from lowest to highest, both included; the constructors take the bound past the top (max), so highest is max - 1. Steps wrap around.
package net.minecraft.client.option;

public class RangeOption extends ToggleableOption<Integer> {
    public final int lowest;
    public final int highest;

    public RangeOption(GameSettings gameSettings, String name, int defaultValue, int max) {
        this(gameSettings, name, defaultValue, 0, max);
    }

    public RangeOption(GameSettings gameSettings, String name, int defaultValue, int min, int max) {
        super(gameSettings, name, defaultValue);
        this.lowest = min;
        this.highest = max - 1;
    }

    @Override
    public void parse(String string) {
        int parsed = Integer.parseInt(string.trim());
        if (parsed < this.lowest || parsed > this.highest) {
            throw new IllegalArgumentException("Out of range " + this.lowest + ".." + this.highest + ": " + string);
        }
        this.value = parsed;
    }

    @Override
    public void toggle() {
        this.toggle(1);
    }

    public void toggle(int amount) {
        this.value = this.lowest + Math.floorMod(this.value - this.lowest + amount, this.size());
    }

    @Override
    public int size() {
        return this.highest - this.lowest + 1;
    }

    @Override
    public int getValueIndex() {
        return this.value - this.lowest;
    }

    @Override
    public void setValueWithIndex(int index) {
        this.value = this.lowest + Math.max(0, Math.min(index, this.size() - 1));
    }
}
