// Stand-in for the base game's loading screen: keeps the current title, stage and percentage; draws nothing.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.core.world.Dimension;

public class LoadingScreenRenderer {
    public final Minecraft mc;
    public Dimension background;
    public String title = "";
    public String stage = "";
    public int percentage;

    public LoadingScreenRenderer(Minecraft mc) {
        this.mc = mc;
    }

    public void updateLoadingBackground(Dimension dimension) {
        this.background = dimension;
    }

    public void progressStart(String title) {
        this.title = title;
    }

    public void progressStartNoAbort(String title) {
        this.title = title;
    }

    public void progressStage(String stage) {
        this.stage = stage;
    }

    /**
     * Only stores the value in this stub, unlike the base game, which redraws the progress bar
     * here.
     */
    public void progressStagePercentage(int percentage) {
        this.percentage = percentage;
    }

    public void progressStop() {
    }
}
