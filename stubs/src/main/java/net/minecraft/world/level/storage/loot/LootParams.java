// Stand-in for Minecraft's LootParams: the builder only carries the server level (no loot tables).
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;

public class LootParams {
    public record Builder(ServerLevel level) {}
}
