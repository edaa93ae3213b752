// Stand-in for the base game's render scales: a size factor and whether upscaling filters linearly.
package net.minecraft.client.option.enums;

public enum RenderScale {
    SCALE_100(1.0F, false);

    public final float scale;
    public final boolean useLinearFiltering;

    RenderScale(float scale, boolean useLinearFiltering) {
        this.scale = scale;
        this.useLinearFiltering = useLinearFiltering;
    }
}
