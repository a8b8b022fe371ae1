// Stand-in for Minecraft's ServerPlayer: the server-side player; records the recipes awarded to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Recipe;

public class ServerPlayer extends Player {
    private final List<Recipe<?>> awarded = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    /** Records the recipes not yet awarded; returns how many were new. */
    @Override
    public int m_7281_(Collection<Recipe<?>> recipes) {
        int n = 0;
        for (Recipe<?> r : recipes) {
            if (!awarded.contains(r)) {
                awarded.add(r);
                n++;
            }
        }
        return n;
    }

    public List<Recipe<?>> getAwardedRecipes() { return awarded; }
}
