// Stand-in for the base game's season manager: always the empty season.
package net.minecraft.core.world.season;

public class SeasonManager {
    public Season getCurrentSeason() {
        return Seasons.NULL;
    }

    public Season getPreviousSeason() {
        return Seasons.NULL;
    }

    public Season getNextSeason() {
        return Seasons.NULL;
    }
}
