// Stand-in for the base game's cycling season manager: day counter and fixed season length.
package net.minecraft.core.world.season;

public class SeasonManagerCycle extends SeasonManager {
    public int dayInSeason;
    public int seasonLengthTicks = 24000;

    public int getDayInSeason() {
        return this.dayInSeason;
    }

    public int getSeasonLengthTicks(Season season) {
        return this.seasonLengthTicks;
    }
}
