// Stand-in for the base game's multiplayer controller: holds its packet handler.
package net.minecraft.client.player.controller;

import net.minecraft.client.Minecraft;
import net.minecraft.client.net.handler.ClientPacketHandler;

public class PlayerControllerMP extends PlayerController {
    public final ClientPacketHandler netHandler;

    public PlayerControllerMP(Minecraft mc, ClientPacketHandler netHandler) {
        super(mc);
        this.netHandler = netHandler;
    }
}
