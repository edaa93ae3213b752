// Stand-in for the base game's read-only world view: climate, metadata and opacity queries.
package net.minecraft.core.world;

public interface WorldSource {
    double getBlockTemperature(int x, int z);

    double getBlockHumidity(int x, int z);

    int getBlockMetadata(int x, int y, int z);

    boolean isBlockOpaqueCube(int x, int y, int z);
}
