// Stand-in for Minecraft's Container: a fixed number of item slots.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    /** Marks the contents as changed. */
    void m_6596_();

    default int getMaxStackSize() { return 64; }

    default boolean canPlaceItem(int slot, ItemStack stack) { return true; }

    default void m_5856_(Player player) {
    }

    default void m_5785_(Player player) {
    }
}
