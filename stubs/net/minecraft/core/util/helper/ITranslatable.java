// Stand-in for the base game's interface for values with a translation key.
package net.minecraft.core.util.helper;

public interface ITranslatable {
    String getTranslationKey();
}
