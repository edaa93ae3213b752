// Stand-in for the base game's accessor interface that the client's main class implements.
package net.minecraft.core;

import java.io.File;

import net.minecraft.core.entity.SkinVariantList;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.IChunkLoader;
import net.minecraft.core.world.chunk.provider.IChunkProvider;

public interface MinecraftAccessor {
    File getMinecraftDir();

    String getMinecraftVersion();

    IChunkProvider createChunkProvider(World world, IChunkLoader chunkLoader);

    SkinVariantList getSkinVariantList();

    boolean isFullbrightEnabled();

    int getAutosaveTimer();
}
