// Stand-in for the base game's item model registry: one shared instance with no models.
package net.minecraft.client.render.item.model;

public class ItemModelDispatcher {
    private static final ItemModelDispatcher INSTANCE = new ItemModelDispatcher();

    public static ItemModelDispatcher getInstance() {
        return INSTANCE;
    }
}
