// Stand-in for the base game's rich presence thread: holds the game; connects to nothing.
package net.minecraft.client.discord;

import net.minecraft.client.Minecraft;

public class RichPresenceHandlerThread extends Thread {
    public final Minecraft mc;

    public RichPresenceHandlerThread(Minecraft mc) {
        super("Rich presence thread");
        this.mc = mc;
        this.setDaemon(true);
    }

    @Override
    public void run() {
    }
}
