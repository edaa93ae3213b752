// Stand-in for the base game's read-only world view: climate queries only.
package net.minecraft.core.world;

public interface WorldSource {
    double getBlockTemperature(int x, int z);

    double getBlockHumidity(int x, int z);
}
