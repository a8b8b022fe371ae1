// Stand-in for Minecraft's RandomizableContainerBlockEntity: a container over an item list, with an optional loot table.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    protected ResourceLocation lootTable;
    protected long lootTableSeed;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected abstract NonNullList<ItemStack> m_7086_();

    protected abstract void m_6520_(NonNullList<ItemStack> items);

    protected boolean m_59631_(CompoundTag tag) {
        if (!tag.m_128425_("LootTable", 8)) return false;
        lootTable = new ResourceLocation(tag.m_128461_("LootTable"));
        lootTableSeed = tag.m_128454_("LootTableSeed");
        return true;
    }

    protected boolean m_59634_(CompoundTag tag) {
        if (lootTable == null) return false;
        tag.m_128359_("LootTable", lootTable.toString());
        if (lootTableSeed != 0) tag.m_128356_("LootTableSeed", lootTableSeed);
        return true;
    }

    /**
     * Minecraft unpacks the loot table into the items on access here; this stub never rolls it, so
     * slots hold only stored stacks.
     */
    public ItemStack getItem(int slot) { return m_7086_().get(slot); }

    public void setItem(int slot, ItemStack stack) {
        m_7086_().set(slot, stack);
        if (stack.m_41613_() > getMaxStackSize()) stack.setCount(getMaxStackSize());
        m_6596_();
    }
}
