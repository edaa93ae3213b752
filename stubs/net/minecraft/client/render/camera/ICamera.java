// Stand-in for the base game's camera interface.
package net.minecraft.client.render.camera;

public interface ICamera {
}
