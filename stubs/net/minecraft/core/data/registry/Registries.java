// Stand-in for the base game's registry holder: empty recipe and item group registries.
package net.minecraft.core.data.registry;

import net.minecraft.core.data.registry.recipe.RecipeRegistry;

public class Registries {
    public static RecipeRegistry RECIPES = new RecipeRegistry();
    public static RecipeRegistry RECIPES_LOCAL_COPY = RECIPES;
    public static final Registry<Object> ITEM_GROUPS = new Registry<>();
}
