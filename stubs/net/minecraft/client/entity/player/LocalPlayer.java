// Stand-in for the base game's local player: input, session and flight settings as plain state; picking up an item adds its take animation; respawning asks the client to respawn; a chat message goes to the message history and the HUD chat.
package net.minecraft.client.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.particle.TakeAnimationParticle;
import net.minecraft.client.input.PlayerInput;
import net.minecraft.core.entity.Entity;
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

    // Goes into the history that ChatScreen walks with Up and Down, and into the HUD chat.
    public void sendChatMessage(String message) {
        this.messageHistory.add(message);
        this.mc.ingameHud.addChatMessage(message);
    }

    public void onItemPickup(Entity item, int count) {
        this.mc.particleEngine.addParticle(new TakeAnimationParticle(this.mc.theWorld, item, this, -0.5F));
    }

    public void displayGuidebookScreen() {
    }

    public void respawnPlayer() {
        this.mc.respawn(false, 0);
    }
}
