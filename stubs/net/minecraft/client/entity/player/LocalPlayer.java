// Stand-in for the base game's local player: input, session and flight settings as plain state.
package net.minecraft.client.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.PlayerInput;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.player.Session;
import net.minecraft.core.world.World;

public class LocalPlayer extends Player {
    public final Minecraft mc;
    public final Session session;
    public PlayerInput input;
    public boolean turnWithVehicle;
    public float flySpeed;
    public float flightSmoothness;

    public LocalPlayer(Minecraft mc, World world, Session session, int dimension) {
        super(world);
        this.mc = mc;
        this.session = session;
        this.dimension = dimension;
        if (session != null) {
            this.username = session.username;
        }
    }

    public void setFlySpeed(float flySpeed) {
        this.flySpeed = flySpeed;
    }

    public void setFlightSmoothness(float flightSmoothness) {
        this.flightSmoothness = flightSmoothness;
    }

    public void sendChatMessage(String message) {
        this.messageHistory.add(message);
    }

    public void displayGuidebookScreen() {
    }

    public void respawnPlayer() {
    }
}
