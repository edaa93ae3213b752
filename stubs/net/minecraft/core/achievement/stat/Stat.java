// Stand-in for the base game's statistic: an id and a name key.
package net.minecraft.core.achievement.stat;

public class Stat {
    public final int id;
    public final String key;

    public Stat(int id, String key) {
        this.id = id;
        this.key = key;
    }
}
