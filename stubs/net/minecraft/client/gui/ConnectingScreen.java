// Stand-in for the base game's server connecting screen: stores the address and connects nowhere; on its first tick a local packet handler logs in in place of the server.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.net.handler.ClientPacketHandler;
import net.minecraft.client.player.controller.PlayerControllerMP;

public class ConnectingScreen extends Screen {
    public final String serverName;
    public final int serverPort;

    public ConnectingScreen(Minecraft mc, String serverName, int serverPort) {
        this.mc = mc;
        this.serverName = serverName;
        this.serverPort = serverPort;
    }

    // The login replaces this screen with the terrain screen, so this runs once.
    @Override
    public void tick() {
        ClientPacketHandler handler = new ClientPacketHandler(mc);
        mc.playerController = new PlayerControllerMP(mc, handler);
        handler.handleLogin();
    }
}
