// Stand-in for the base game's multiplayer local player: holds its packet handler; receives nothing.
package net.minecraft.client.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.net.handler.ClientPacketHandler;
import net.minecraft.core.player.Session;
import net.minecraft.core.world.World;

public class MultiplayerLocalPlayer extends LocalPlayer {
    public ClientPacketHandler sendQueue;

    public MultiplayerLocalPlayer(Minecraft mc, World world, Session session, ClientPacketHandler sendQueue) {
        super(mc, world, session, 0);
        this.sendQueue = sendQueue;
    }
}
