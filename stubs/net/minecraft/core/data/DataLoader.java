// Stand-in for the base game's data loader: loading recipes and data packs does nothing.
package net.minecraft.core.data;

import net.minecraft.client.Minecraft;

public class DataLoader {
    public static void loadRecipesFromFile(String path) {
    }

    public static void loadDataPacks(Minecraft mc) {
    }
}
