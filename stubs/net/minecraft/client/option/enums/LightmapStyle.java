// Stand-in for the base game's lightmap styles.
package net.minecraft.client.option.enums;

import net.minecraft.core.util.helper.ITranslatable;

public enum LightmapStyle implements ITranslatable {
    DISABLED,
    GRAY,
    COLORIZED;

    @Override
    public String getTranslationKey() {
        return "options.lightmapStyle." + this.name().toLowerCase();
    }
}
