// Stand-in for the base game's item list: the items the client checks for or shows as icons.
package net.minecraft.core.item;

public class Items {
    public static final Item BOAT = new Item("item.boat", 16384);
    public static final Item BOOK = new Item("item.book", 16385);
    public static final Item FLAG = new Item("item.flag", 16386);
    public static final Item LABEL = new Item("item.label", 16393);
    public static final Item WAND = new Item("item.wand", 16394);
    public static final Item PAINTING = new Item("item.painting", 16387);
    public static final Item RECORD_CAT = new Item("item.record.cat", 16388);
    public static final Item TOOL_CALENDAR = new Item("item.tool.calendar", 16389);
    public static final Item TOOL_CLOCK = new Item("item.tool.clock", 16390);
    public static final Item TOOL_COMPASS = new Item("item.tool.compass", 16391);

    public static final Item SLIMEBALL = new Item("item.slimeball", 16392);

    public static void init() {
    }
}
