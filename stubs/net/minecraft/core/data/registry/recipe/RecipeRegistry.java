// Stand-in for the base game's recipe registry: recipe namespaces holding no recipes.
package net.minecraft.core.data.registry.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.data.registry.Registry;

public class RecipeRegistry extends Registry<Object> {
    public List<Object> getAllRecipes() {
        return new ArrayList<>();
    }

    public List<Object> getAllGroups() {
        return new ArrayList<>();
    }
}
