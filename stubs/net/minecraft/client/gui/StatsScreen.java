// Stand-in for the base game's statistics screen: stores the stats counter.
package net.minecraft.client.gui;

import net.minecraft.core.achievement.stat.StatsCounter;

public class StatsScreen extends Screen {
    public final StatsCounter statsCounter;

    public StatsScreen(Screen parent, StatsCounter statsCounter) {
        super(parent);
        this.statsCounter = statsCounter;
    }
}
