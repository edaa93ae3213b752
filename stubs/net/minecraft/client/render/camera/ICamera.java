// Stand-in for the base game's camera interface: its position at a partial tick, and whether the player is drawn.
package net.minecraft.client.render.camera;

public interface ICamera {
    double getX(float partialTicks);

    double getY(float partialTicks);

    double getZ(float partialTicks);

    boolean showPlayer();
}
