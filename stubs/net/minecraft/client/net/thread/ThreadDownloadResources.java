// Stand-in for the base game's resource download thread: holds its folder and game; downloads nothing.
package net.minecraft.client.net.thread;

import java.io.File;

import net.minecraft.client.Minecraft;

public class ThreadDownloadResources extends Thread {
    public final File resourcesFolder;
    public final Minecraft mc;

    public ThreadDownloadResources(File resourcesFolder, Minecraft mc) {
        super("Resource download thread");
        this.resourcesFolder = resourcesFolder;
        this.mc = mc;
        this.setDaemon(true);
    }

    @Override
    public void run() {
    }
}
