// Stand-in for the base game's achievement: a stat with a description formatter.
package net.minecraft.core.achievement;

import java.util.function.Function;

import net.minecraft.core.achievement.stat.Stat;

public class Achievement extends Stat {
    public Function<String, String> descriptionFormatter;

    public Achievement(int id, String key) {
        super(id, key);
    }

    public Achievement setDescriptionFormatter(Function<String, String> formatter) {
        this.descriptionFormatter = formatter;
        return this;
    }
}
