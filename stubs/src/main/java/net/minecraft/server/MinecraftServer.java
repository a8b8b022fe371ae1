// Stand-in for Minecraft's server: holds the recipe manager and the server levels by dimension.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final RecipeManager recipes = new RecipeManager();
    /** Levels by dimension; a new ServerLevel adds itself here. */
    public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    public RecipeManager m_129894_() { return recipes; }

    /** The overworld, created on first use. */
    public ServerLevel overworld() {
        // Minecraft's overworld only looks the level up, never creating one.
        ServerLevel l = levels.get(Level.f_46428_);
        return l != null ? l : createLevel(Level.f_46428_);
    }

    /** Makes a fresh server level for the dimension, replacing any earlier one. */
    public ServerLevel createLevel(ResourceKey<Level> dimension) {
        levels.remove(dimension);
        return new ServerLevel(this, dimension);
    }
}
