// Stand-in for the base game's statistics list: the few general stats the client counts.
package net.minecraft.core.achievement.stat;

import java.util.ArrayList;
import java.util.List;

public class StatList {
    private static final List<Stat> allStats = new ArrayList<>();
    /**
     * Only four general stats are listed here, where the base game has many more.
     */
    public static final Stat startGameStat = add(new Stat(1, "stat.startGame"));
    public static final Stat createWorldStat = add(new Stat(2, "stat.createWorld"));
    public static final Stat loadWorldStat = add(new Stat(3, "stat.loadWorld"));
    public static final Stat leaveGameStat = add(new Stat(4, "stat.leaveGame"));

    private static Stat add(Stat stat) {
        allStats.add(stat);
        return stat;
    }

    public static void init() {
    }

    public static List<Stat> getAllStats() {
        return allStats;
    }
}
