// Stand-in for Minecraft's Containers: spills item stacks into the world as item entities.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    /** One item entity per non-empty stack (a copy), at the block's centre. */
    public static void m_19010_(Level level, BlockPos pos, NonNullList<ItemStack> items) {
        // Minecraft scatters random-size pieces at random offsets.
        for (ItemStack stack : items) {
            if (!stack.m_41619_())
                level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack.m_41777_()));
        }
    }
}
