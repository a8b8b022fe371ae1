// Stand-in for Minecraft's ItemParticleOption: a particle showing a copy of an item stack.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public record ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack item) implements ParticleOptions {
    public ItemParticleOption {
        item = item.m_41777_();
    }
}
