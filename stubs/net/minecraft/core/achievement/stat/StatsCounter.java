// Stand-in for the base game's stats counter: keeps counts in memory; loads and saves nothing.
package net.minecraft.core.achievement.stat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.player.Session;

public class StatsCounter {
    public final Session session;
    public final File dir;
    private final Map<Stat, Integer> counts = new HashMap<>();

    public StatsCounter(Session session, File dir) {
        this.session = session;
        this.dir = dir;
    }

    public void add(Stat stat, int amount) {
        this.counts.merge(stat, amount, Integer::sum);
    }

    public void wipe(String confirmation) {
        this.counts.clear();
    }

    public void fetchStats() {
    }

    public void saveStats() {
    }

    public void tick() {
    }
}
