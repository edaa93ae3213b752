// Stand-in for the base game's client packet handler: keeps the packets sent through it; no connection.
package net.minecraft.client.net.handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.net.PlayerProfile;
import net.minecraft.core.net.packet.Packet;

public class ClientPacketHandler {
    public final List<Packet> sentPackets = new ArrayList<>();
    public final Map<String, PlayerProfile> players = new HashMap<>();

    public void addToSendQueue(Packet packet) {
        this.sentPackets.add(packet);
    }

    public PlayerProfile getPlayer(String username) {
        return this.players.get(username);
    }
}
