// Stand-in for Forge's ItemHandlerHelper: inserting stacks into item handlers.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    /** Offers the stack to every slot in order; returns the remainder. */
    public static ItemStack insertItem(IItemHandler dest, ItemStack stack, boolean simulate) {
        // A null dest throws here; Forge returns the stack unchanged.
        for (int i = 0; i < dest.getSlots() && !stack.m_41619_(); i++) stack = dest.insertItem(i, stack, simulate);
        return stack.m_41619_() ? ItemStack.f_41583_ : stack;
    }

    /** Tops up matching stacks first, then fills empty slots; returns the remainder. */
    public static ItemStack insertItemStacked(IItemHandler dest, ItemStack stack, boolean simulate) {
        if (dest == null || stack.m_41619_()) return stack;
        if (stack.getMaxStackSize() <= 1) return insertItem(dest, stack, simulate);
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < dest.getSlots() && !stack.m_41619_(); i++) {
                ItemStack in = dest.getStackInSlot(i);
                if (pass == 0 ? canItemStacksStack(in, stack) : in.m_41619_()) stack = dest.insertItem(i, stack, simulate);
            }
        }
        return stack.m_41619_() ? ItemStack.f_41583_ : stack;
    }

    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        return !a.m_41619_() && ItemStack.isSameItemSameTags(a, b);
    }
}
