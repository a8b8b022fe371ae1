// Stand-in for Minecraft's LootParams: the builder only carries the server level; tables are read by BlockBehaviour.m_49635_.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;

public class LootParams {
    public record Builder(ServerLevel level) {}
}
