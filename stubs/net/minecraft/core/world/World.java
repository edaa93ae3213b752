// Stand-in for the base game's world: holds its dimension, type, save handler, level data (read from the world folder, new where there is none; saving writes its version back), the player and the entities, which it ticks, block entities by position, block ids set by position (each change marked for its RenderGlobal), the weather, and sky and fog colours; no terrain generation.
package net.minecraft.core.world;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.nbt.CompoundTag;

import net.minecraft.client.render.LoadingScreenRenderer;
import net.minecraft.client.render.RenderGlobal;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.entity.BlockEntity;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.Difficulty;
import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.util.phys.Vec3;
import net.minecraft.core.world.chunk.ChunkCoordinates;
import net.minecraft.core.world.chunk.provider.IChunkProvider;
import net.minecraft.core.world.save.LevelData;
import net.minecraft.core.world.save.LevelStorage;
import net.minecraft.core.world.season.SeasonManager;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.weather.Weather;
import net.minecraft.core.world.weather.WeatherManager;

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
    // Keyed by {x, y, z}.
    public final Map<List<Integer>, BlockEntity> blockEntities = new HashMap<>();
    public final Map<List<Integer>, Integer> blockIds = new HashMap<>();
    // The renderer that changeWorld gave this world, told of each block change.
    public RenderGlobal renderGlobal;
    public WeatherManager weatherManager = new WeatherManager();
    public Vec3 skyColor = new Vec3(0.5D, 0.7D, 1.0D);
    public Vec3 fogColor = new Vec3(0.7D, 0.8D, 1.0D);

    // The model viewer's world: saved nowhere.
    public World() {
        this.saveHandler = new LevelStorage();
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
        if (saveHandler.worldDir != null) {
            try {
                this.levelData = new LevelData(saveHandler.worldDir);
            } catch (IOException e) {
                this.isNewWorld = true;
            }
        }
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
        // A fixed point in this stub whatever the level data holds, unlike the base game, which
        // takes the spawn from the level data.
        return new ChunkCoordinates(0, 64, 0);
    }

    public ChunkCoordinates getRespawnLocation() {
        return getSpawnPoint();
    }

    private static List<Integer> key(int x, int y, int z) {
        return List.of(x, y, z);
    }

    public BlockEntity getBlockEntity(int x, int y, int z) {
        return this.blockEntities.get(key(x, y, z));
    }

    public void setBlockEntity(int x, int y, int z, BlockEntity blockEntity) {
        this.blockEntities.put(key(x, y, z), blockEntity);
    }

    public int getBlockId(int x, int y, int z) {
        return this.blockIds.getOrDefault(key(x, y, z), 0);
    }

    public boolean setBlock(int x, int y, int z, int id) {
        this.blockIds.put(key(x, y, z), id);
        if (this.renderGlobal != null) {
            this.renderGlobal.markBlockNeedsUpdate(x, y, z);
        }
        return true;
    }

    @Override
    public int getBlockMetadata(int x, int y, int z) {
        // Always 0 in this stub, unlike the base game, which reads the block's stored metadata
        // from its chunk.
        return 0;
    }

    // Null for air.
    public Material getBlockMaterial(int x, int y, int z) {
        Block block = Block.blocksList[getBlockId(x, y, z)];
        return block != null ? block.blockMaterial : null;
    }

    @Override
    public boolean isBlockOpaqueCube(int x, int y, int z) {
        Block block = Block.blocksList[getBlockId(x, y, z)];
        return block != null && block.isOpaqueCube();
    }

    public Weather getCurrentWeather() {
        return this.weatherManager.currentWeather;
    }

    public Vec3 getSkyColor(ICamera camera, float partialTicks) {
        return this.skyColor;
    }

    public Vec3 getFogColor(ICamera camera, float partialTicks) {
        return this.fogColor;
    }

    @Override
    public double getBlockTemperature(int x, int z) {
        return 0.5D;
    }

    @Override
    public double getBlockHumidity(int x, int z) {
        return 0.5D;
    }

    public float getLightBrightness(int x, int y, int z) {
        // Full brightness for every block in this stub, unlike the base game, which derives it
        // from the light level at that position.
        return 1.0F;
    }

    public int getLightmapCoord(int x, int y, int z, int minBlockLight) {
        return 0;
    }

    public float getAmbientBrightness(float partialTicks) {
        return 1.0F;
    }

    public List<AABB> getCubes(Entity entity, AABB box) {
        // Always an empty list in this stub, so nothing collides, unlike the base game, which
        // collects the collision boxes that the given box overlaps.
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
        for (Entity entity : new ArrayList<>(this.loadedEntityList)) {
            entity.tick();
        }
    }

    public void updateEntityList() {
    }

    /**
     * Does nothing in this stub, unlike the base game, where the world tick advances time, weather
     * and block updates.
     */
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
        CompoundTag tag = new CompoundTag();
        tag.putInt("version", this.levelData.getSaveVersion());
        this.saveHandler.saveLevelDataRaw(tag);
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
