// Stand-in for Minecraft's Equipable: an item, or a block whose item, is worn in an equipment slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public interface Equipable {
    EquipmentSlot m_40402_();

    /** The Equipable behind a stack: its item, or the block of its block item; null if none. */
    static Equipable get(ItemStack stack) {
        Item item = stack.m_41720_();
        if (item instanceof Equipable e) return e;
        return item instanceof BlockItem b && b.getBlock() instanceof Equipable e ? e : null;
    }
}
