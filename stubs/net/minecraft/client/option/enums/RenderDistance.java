// Stand-in for the base game's named render distances: the farthest one, in chunks.
package net.minecraft.client.option.enums;

public enum RenderDistance {
    EXTREME(32);

    public final int chunks;

    RenderDistance(int chunks) {
        this.chunks = chunks;
    }
}
