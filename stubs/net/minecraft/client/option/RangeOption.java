// Stand-in for the base game's integer setting limited to min (inclusive) to max (exclusive), stepping with wrap-around.
package net.minecraft.client.option;

import net.minecraft.core.util.helper.Toggleable;

public class RangeOption extends IntegerOption implements Toggleable {
    public final int min;
    public final int max;

    public RangeOption(GameSettings gameSettings, String name, int defaultValue, int max) {
        this(gameSettings, name, defaultValue, 0, max);
    }

    public RangeOption(GameSettings gameSettings, String name, int defaultValue, int min, int max) {
        super(gameSettings, name, defaultValue);
        this.min = min;
        this.max = max;
    }

    @Override
    public void parse(String string) {
        int parsed = Integer.parseInt(string.trim());
        if (parsed < this.min || parsed >= this.max) {
            throw new IllegalArgumentException("Out of range " + this.min + ".." + (this.max - 1) + ": " + string);
        }
        this.value = parsed;
    }

    @Override
    public void toggle() {
        this.toggle(1);
    }

    public void toggle(int amount) {
        this.value = this.min + Math.floorMod(this.value - this.min + amount, this.max - this.min);
    }
}
