// Stand-in for the base game's server connecting screen: stores the address; connects nowhere.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ConnectingScreen extends Screen {
    public final String serverName;
    public final int serverPort;

    public ConnectingScreen(Minecraft mc, String serverName, int serverPort) {
        this.mc = mc;
        this.serverName = serverName;
        this.serverPort = serverPort;
    }
}
