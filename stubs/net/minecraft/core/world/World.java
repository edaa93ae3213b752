// Stand-in for the base game's world: holds its dimension, type, save handler and level data; no terrain or simulation.
package net.minecraft.core.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.LoadingScreenRenderer;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.Difficulty;
import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.world.chunk.ChunkCoordinates;
import net.minecraft.core.world.chunk.provider.IChunkProvider;
import net.minecraft.core.world.save.LevelData;
import net.minecraft.core.world.save.LevelStorage;
import net.minecraft.core.world.season.SeasonManager;
import net.minecraft.core.world.type.WorldType;

public class World implements WorldSource {
    public LevelStorage saveHandler;
    public String name;
    public long seed;
    public Dimension dimension = Dimension.OVERWORLD;
    public WorldType worldType;
    public SpawnerMobs.SpawnerConfig spawnerConfig;
    public SeasonManager seasonManager = new SeasonManager();
    public LevelData levelData = new LevelData();
    public boolean isClientSide;
    public boolean isNewWorld;
    public int lightningFlicker;
    public int skyDarken;
    public IChunkProvider chunkProvider = () -> {
    };
    public final List<Entity> loadedEntityList = new ArrayList<>();

    public World() {
        this.worldType = this.dimension.defaultWorldType;
    }

    public World(LevelStorage saveHandler, String name, long seed, Dimension dimension, WorldType worldType, SpawnerMobs.SpawnerConfig spawnerConfig) {
        this.saveHandler = saveHandler;
        this.name = name;
        this.seed = seed;
        if (dimension != null) {
            this.dimension = dimension;
        }
        this.worldType = worldType != null ? worldType : this.dimension.defaultWorldType;
        this.spawnerConfig = spawnerConfig;
    }

    public World(World world, Dimension dimension) {
        this.saveHandler = world.saveHandler;
        this.name = world.name;
        this.seed = world.seed;
        this.levelData = world.levelData;
        this.dimension = dimension;
        this.worldType = dimension.defaultWorldType;
    }

    public WorldType getWorldType() {
        return this.worldType;
    }

    public LevelData getLevelData() {
        return this.levelData;
    }

    public SeasonManager getSeasonManager() {
        return this.seasonManager;
    }

    public IChunkProvider getChunkProvider() {
        return this.chunkProvider;
    }

    public ChunkCoordinates getSpawnPoint() {
        return new ChunkCoordinates(0, 64, 0);
    }

    public ChunkCoordinates getRespawnLocation() {
        return getSpawnPoint();
    }

    public int getBlockId(int x, int y, int z) {
        return 0;
    }

    @Override
    public double getBlockTemperature(int x, int z) {
        return 0.5D;
    }

    @Override
    public double getBlockHumidity(int x, int z) {
        return 0.5D;
    }

    public float getAmbientBrightness(float partialTicks) {
        return 1.0F;
    }

    public List<AABB> getCubes(Entity entity, AABB box) {
        return new ArrayList<>();
    }

    public Entity findSubclassOf(Class<?> clazz) {
        for (Entity entity : this.loadedEntityList) {
            if (clazz.isInstance(entity)) {
                return entity;
            }
        }
        return null;
    }

    public void entityJoinedWorld(Entity entity) {
        if (!this.loadedEntityList.contains(entity)) {
            this.loadedEntityList.add(entity);
        }
        entity.world = this;
    }

    public void spawnPlayerWithLoadedChunks(Player player) {
        entityJoinedWorld(player);
    }

    public void setEntityDead(Entity entity) {
        entity.removed = true;
        this.loadedEntityList.remove(entity);
    }

    public void joinEntityInSurroundings(Entity entity) {
    }

    public void updateEntityWithOptionalForce(Entity entity, boolean force) {
    }

    public void updateEntities() {
    }

    public void updateEntityList() {
    }

    public void tick() {
    }

    public boolean updatingLighting() {
        return false;
    }

    public void randomDisplayUpdates(int x, int y, int z) {
    }

    public void dropOldChunks() {
    }

    public void saveWorldIndirectly(LoadingScreenRenderer progress) {
    }

    public boolean pauseScreenSave(int counter) {
        return true;
    }

    public void onUnload() {
    }

    public void sendQuittingDisconnectingPacket() {
    }

    public void setDifficulty(Difficulty difficulty, boolean notify) {
    }

    public String getChunkProviderInfoString() {
        return "";
    }

    public String getNumLoadedEntitiesString() {
        return "" + this.loadedEntityList.size();
    }
}
