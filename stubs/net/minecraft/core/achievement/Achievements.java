// Stand-in for the base game's achievement list: the three the client triggers.
package net.minecraft.core.achievement;

public class Achievements {
    public static final Achievement OPEN_INVENTORY = new Achievement(101, "achievement.openInventory");
    public static final Achievement OPEN_GUIDEBOOK = new Achievement(102, "achievement.openGuidebook");
    public static final Achievement FAST_TRAVEL = new Achievement(103, "achievement.fastTravel");
}
