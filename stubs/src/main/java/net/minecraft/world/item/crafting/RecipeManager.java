// Stand-in for Minecraft's RecipeManager: holds the recipes added to it (as a data pack would), by id.
package net.minecraft.world.item.crafting;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /** Adds a recipe, replacing one with the same id. */
    public void addRecipe(Recipe<?> recipe) { recipes.put(recipe.m_6423_(), recipe); }

    public Collection<Recipe<?>> m_44051_() { return Collections.unmodifiableCollection(recipes.values()); }
}
