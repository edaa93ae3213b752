// Stand-in for the base game's season registry: only the empty season.
package net.minecraft.core.world.season;

import java.util.ArrayList;
import java.util.List;

public class Seasons {
    public static final Season NULL = new Season("season.null");
    private static final List<Season> allSeasons = new ArrayList<>();

    public static List<Season> getAllSeasons() {
        return allSeasons;
    }
}
