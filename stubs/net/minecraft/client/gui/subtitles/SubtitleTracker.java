// Stand-in for the base game's subtitle tracker: tracks nothing.
package net.minecraft.client.gui.subtitles;

public class SubtitleTracker {
    public void tick() {
    }
}
