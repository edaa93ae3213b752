// Stand-in for the base game's player controller: creates the local player; block and item actions do nothing.
package net.minecraft.client.player.controller;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.LocalPlayer;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class PlayerController {
    public final Minecraft mc;

    public PlayerController(Minecraft mc) {
        this.mc = mc;
    }

    public Player createPlayer(World world) {
        return new LocalPlayer(this.mc, world, this.mc.session, world.dimension.id);
    }

    public void initWorld(World world) {
    }

    public void initPlayer(Player player) {
    }

    public void adjustPlayer(Player player) {
    }

    public void tick() {
    }

    public void render(float partialTicks) {
    }

    public void startDestroyBlock(int x, int y, int z, Side side, double xPlaced, double yPlaced, boolean repeat) {
    }

    public void continueDestroyBlock(int x, int y, int z, Side side, double xPlaced, double yPlaced) {
    }

    public void stopDestroyBlock(boolean held) {
    }

    public boolean useItemOn(Player player, World world, ItemStack stack, int x, int y, int z, Side side, double xPlaced, double yPlaced) {
        return false;
    }

    public boolean useItem(Player player, World world, ItemStack stack) {
        return false;
    }

    public void swingItem(boolean swing) {
    }

    public void attack(Player player, Entity target) {
    }

    public boolean interact(Player player, Entity target) {
        return false;
    }

    public void handleInventoryMouseClick(int containerId, InventoryAction action, int[] args, Player player) {
    }
}
