// Stand-in for Forge's InvWrapper: an IItemHandler over a vanilla Container.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public class InvWrapper implements IItemHandler {
    private final Container inv;

    public InvWrapper(Container inv) { this.inv = inv; }

    public int getSlots() { return inv.m_6643_(); }

    public ItemStack getStackInSlot(int slot) { return inv.getItem(slot); }

    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        ItemStack cur = inv.getItem(slot);
        if (!inv.canPlaceItem(slot, stack) || !cur.m_41619_() && !ItemHandlerHelper.canItemStacksStack(cur, stack)) return stack;
        int n = Math.min(stack.m_41613_(), Math.min(stack.getMaxStackSize(), getSlotLimit(slot)) - cur.m_41613_());
        if (n <= 0) return stack;
        if (!simulate) {
            inv.setItem(slot, withCount(stack, cur.m_41613_() + n));
            inv.m_6596_();
        }
        return n == stack.m_41613_() ? ItemStack.f_41583_ : withCount(stack, stack.m_41613_() - n);
    }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack cur = inv.getItem(slot);
        int n = Math.min(amount, cur.m_41613_());
        if (n <= 0) return ItemStack.f_41583_;
        if (!simulate) {
            // Forge's InvWrapper takes the items with the container's removeItem; this stub writes
            // the slot with setItem instead, so a container that overrides removeItem never sees
            // that call.
            inv.setItem(slot, n == cur.m_41613_() ? ItemStack.f_41583_ : withCount(cur, cur.m_41613_() - n));
            inv.m_6596_();
        }
        return withCount(cur, n);
    }

    public int getSlotLimit(int slot) { return inv.getMaxStackSize(); }

    public boolean isItemValid(int slot, ItemStack stack) { return inv.canPlaceItem(slot, stack); }

    private static ItemStack withCount(ItemStack stack, int count) {
        ItemStack c = stack.m_41777_();
        c.setCount(count);
        return c;
    }
}
