// Stand-in for the base game's player: inventory, gamemode, stats, spawn points and the selected painting art as plain state; dropping takes the held item out of the inventory.
package net.minecraft.core.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.achievement.Achievement;
import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.enums.ArtType;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.inventory.PlayerInventory;
import net.minecraft.core.player.inventory.menu.ContainerMenu;
import net.minecraft.core.player.inventory.menu.ContainerPlayer;
import net.minecraft.core.player.inventory.menu.CreativeInventoryMenu;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.ChunkCoordinates;

/**
 * In the game getValidBedSpawnCoordinates looks for a bed at the given coordinates. Here it always
 * gives null. dropCurrentItem only takes items out of the selected slot, with no item entity
 * spawned in the world as the game does. Chat messages, block picking, placement sync and the
 * swing animation do nothing.
 */
public class Player extends Mob {
    public String username;
    public PlayerInventory inventory = new PlayerInventory(this);
    public ContainerMenu inventorySlots = new ContainerPlayer(this.inventory);
    public List<String> messageHistory = new ArrayList<>();
    public ChunkCoordinates dimensionEnterCoordinate;
    public Direction rotationLock;
    public Direction rotationLockHorizontal;
    public Direction rotationLockVertical;
    public int score;
    public boolean sleeping;
    protected Gamemode gamemode = Gamemode.survival;
    private final Map<Stat, Integer> stats = new HashMap<>();
    private ChunkCoordinates playerSpawnCoordinate;
    private ChunkCoordinates lastDeathCoordinate;
    public ArtType selectedArt = ArtType.Kebab;

    public Player(World world) {
        super(world);
    }

    public static ChunkCoordinates getValidBedSpawnCoordinates(World world, ChunkCoordinates coordinates) {
        return null;
    }

    public Gamemode getGamemode() {
        return this.gamemode;
    }

    public void setGamemode(Gamemode gamemode) {
        this.gamemode = gamemode;
        this.inventorySlots = gamemode == Gamemode.creative ? new CreativeInventoryMenu(this.inventory) : new ContainerPlayer(this.inventory);
    }

    public void addStat(Stat stat, int amount) {
        this.stats.merge(stat, amount, Integer::sum);
    }

    public int getStat(Stat stat) {
        return this.stats.getOrDefault(stat, 0);
    }

    public void triggerAchievement(Achievement achievement) {
        addStat(achievement, 1);
    }

    public int getScore() {
        return this.score;
    }

    public ArtType getSelectedArt() {
        return this.selectedArt;
    }

    public ItemStack getCurrentEquippedItem() {
        return this.inventory.getCurrentItem();
    }

    // Takes one item, or the whole stack, out of the selected slot.
    public void dropCurrentItem(boolean wholeStack) {
        ItemStack stack = this.inventory.getCurrentItem();
        if (stack != null && (wholeStack || --stack.stackSize <= 0)) {
            this.inventory.mainInventory[this.inventory.currentItem] = null;
        }
    }

    public boolean isPlayerSleeping() {
        return this.sleeping;
    }

    public ChunkCoordinates getPlayerSpawnCoordinate() {
        return this.playerSpawnCoordinate;
    }

    public void setPlayerSpawnCoordinate(ChunkCoordinates coordinates) {
        this.playerSpawnCoordinate = coordinates;
    }

    public ChunkCoordinates getLastDeathCoordinate() {
        return this.lastDeathCoordinate;
    }

    public void setLastDeathCoordinate(ChunkCoordinates coordinates) {
        this.lastDeathCoordinate = coordinates;
    }

    public void setHotbarOffset(int hotbarOffset) {
        this.inventory.hotbarOffset = hotbarOffset;
    }

    public void syncPlacementMode() {
    }

    public void sendTranslatedChatMessage(String key) {
    }

    public void pickBlock(int x, int y, int z) {
    }

    public void setNoclip(boolean noclip) {
        this.noPhysics = noclip;
    }

    public void animate4() {
    }
}
