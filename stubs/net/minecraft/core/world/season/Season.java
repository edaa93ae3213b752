// Stand-in for the base game's season: an id string.
package net.minecraft.core.world.season;

public class Season {
    private final String id;

    public Season(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }
}
