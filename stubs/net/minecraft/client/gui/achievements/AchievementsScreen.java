// Stand-in for the base game's achievements screen: stores the stats counter.
package net.minecraft.client.gui.achievements;

import net.minecraft.client.gui.Screen;
import net.minecraft.core.achievement.stat.StatsCounter;

public class AchievementsScreen extends Screen {
    public final StatsCounter statsCounter;

    public AchievementsScreen(Screen parent, StatsCounter statsCounter) {
        super(parent);
        this.statsCounter = statsCounter;
    }
}
