// Stand-in for the base game's item: a name key and id.
package net.minecraft.core.item;

public class Item {
    public static final Item[] itemsList = new Item[32000];
    public final String key;
    public final int id;

    public Item(String key, int id) {
        this.key = key;
        this.id = id;
    }
}
