// Stand-in for Minecraft's Slot: one slot of a container shown in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    public final int x, y;

    public Slot(Container container, int index, int x, int y) {
        this.container = container;
        this.slot = index;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() { return container.getItem(slot); }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        container.m_6596_();
    }

    public boolean mayPlace(ItemStack stack) { return container.canPlaceItem(slot, stack); }

    public boolean allowModification(Player player) { return mayPlace(getItem()); }

    /** Puts as much of the stack in as fits; returns what is left of it. */
    public ItemStack safeInsert(ItemStack stack) {
        if (stack.m_41619_() || !mayPlace(stack)) return stack;
        ItemStack cur = getItem();
        if (!cur.m_41619_() && !ItemStack.isSameItemSameTags(cur, stack)) return stack;
        int n = Math.min(stack.m_41613_(), Math.min(container.getMaxStackSize(), stack.getMaxStackSize()) - cur.m_41613_());
        if (n <= 0) return stack;
        ItemStack put = stack.m_41777_();
        put.setCount(cur.m_41613_() + n);
        set(put);
        stack.m_41774_(n);
        return stack;
    }

    /** Takes up to min(count, decrement) items out of the slot. */
    public ItemStack safeTake(int count, int decrement, Player player) {
        ItemStack cur = getItem();
        int n = Math.min(Math.min(count, decrement), cur.m_41613_());
        if (n <= 0 || !allowModification(player)) return ItemStack.f_41583_;
        ItemStack out = cur.m_41777_();
        out.setCount(n);
        ItemStack rest = cur.m_41777_();
        rest.setCount(cur.m_41613_() - n);
        set(rest.m_41619_() ? ItemStack.f_41583_ : rest);
        return out;
    }
}
