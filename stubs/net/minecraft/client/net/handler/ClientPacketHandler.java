// Stand-in for the base game's client packet handler: keeps the packets sent through it; no connection. Login and position are handled as the network thread would on those packets, and the spawn position arrives 40 ticks after the login as a server would send it.
package net.minecraft.client.net.handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.MultiplayerLocalPlayer;
import net.minecraft.client.gui.DownloadTerrainScreen;
import net.minecraft.core.net.PlayerProfile;
import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.ChunkCoordinates;
import net.minecraft.core.world.save.LevelStorage;

public class ClientPacketHandler {
    private final Minecraft mc;
    public final List<Packet> sentPackets = new ArrayList<>();
    public final Map<String, PlayerProfile> players = new HashMap<>();
    private int ticks;

    public ClientPacketHandler(Minecraft mc) {
        this.mc = mc;
    }

    public void addToSendQueue(Packet packet) {
        this.sentPackets.add(packet);
    }

    public PlayerProfile getPlayer(String username) {
        return this.players.get(username);
    }

    // Run by the terrain screen: in place of a server, hands on the world's spawn position at the 40th tick.
    public void tick() {
        if (++this.ticks == 40) {
            ChunkCoordinates spawn = this.mc.theWorld.getSpawnPoint();
            this.handlePosition(spawn.x + 0.5, spawn.y, spawn.z + 0.5);
        }
    }

    // Login: a client-side world with the multiplayer player in it, and the terrain screen until the position arrives.
    public void handleLogin() {
        World world = new World(new LevelStorage(), "MpServer", 0L, null, null, null);
        world.isClientSide = true;
        this.mc.thePlayer = new MultiplayerLocalPlayer(this.mc, world, this.mc.session, this);
        this.mc.changeWorld(world);
        this.mc.displayScreen(new DownloadTerrainScreen(this));
    }

    // The player's position: places the player and closes the terrain screen.
    public void handlePosition(double x, double y, double z) {
        this.mc.thePlayer.moveTo(x, y, z, this.mc.thePlayer.yRot, this.mc.thePlayer.xRot);
        if (this.mc.currentScreen instanceof DownloadTerrainScreen) {
            this.mc.displayScreen(null);
        }
    }
}
