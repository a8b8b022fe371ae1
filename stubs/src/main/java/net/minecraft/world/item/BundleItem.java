// Stand-in for Minecraft's BundleItem: holds stacks in its "Items" list tag, up to a weight of 64.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.Level;

public class BundleItem extends Item {
    public static final int MAX_WEIGHT = 64;

    public BundleItem(Properties properties) { super(properties); }

    /** Right-clicking the carried bundle on a slot: takes one stack out into an empty slot, or takes the slot's items in. */
    @Override
    public boolean m_142207_(ItemStack bundle, Slot slot, ClickAction action, Player player) {
        // Plays no insert or remove sound here, unlike Minecraft.
        if (bundle.m_41613_() != 1 || action != ClickAction.SECONDARY) return false;
        ItemStack inSlot = slot.getItem();
        if (inSlot.m_41619_()) {
            ItemStack out = removeOne(bundle);
            if (!out.m_41619_()) add(bundle, slot.safeInsert(out));
        } else {
            // No check that the item may go into a container item; Minecraft keeps shulker boxes
            // out.
            int room = (MAX_WEIGHT - contentWeight(bundle)) / weight(inSlot);
            if (room > 0) add(bundle, slot.safeTake(inSlot.m_41613_(), room, player));
        }
        return true;
    }

    /** Right-clicking the bundle in a slot: puts the carried stack in, or with an empty cursor takes one stack out. */
    @Override
    public boolean m_142305_(ItemStack bundle, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        if (bundle.m_41613_() != 1 || action != ClickAction.SECONDARY || !slot.allowModification(player)) return false;
        if (other.m_41619_()) {
            ItemStack out = removeOne(bundle);
            if (!out.m_41619_()) access.set(out);
        } else {
            other.m_41774_(add(bundle, other));
        }
        return true;
    }

    /** Drops every stored stack at the player and empties the bundle. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack bundle = player.m_21120_(hand);
        CompoundTag tag = bundle.m_41783_();
        if (tag == null || !tag.m_128441_("Items")) return InteractionResultHolder.fail(bundle);
        if (!level.f_46443_) {
            ListTag list = tag.m_128437_("Items", 10);
            for (int i = 0; i < list.size(); i++) player.m_19983_(ItemStack.m_41712_(list.m_128728_(i)));
        }
        tag.remove("Items");
        player.m_5496_(SoundEvents.f_184214_, 0.8F, 0.8F + level.f_46441_.m_188501_() * 0.4F);
        return InteractionResultHolder.m_19092_(bundle, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237110_("item.minecraft.bundle.fullness", contentWeight(stack), MAX_WEIGHT).m_130940_(ChatFormatting.GRAY));
    }

    /** Weight of one item of the stack: a bundle weighs 4 plus its contents, others 64 / max stack size. */
    static int weight(ItemStack stack) {
        // Minecraft weighs a beehive or bee nest holding bees as 64; here it is not special.
        return stack.m_41720_() instanceof BundleItem ? 4 + contentWeight(stack) : MAX_WEIGHT / stack.getMaxStackSize();
    }

    public static int contentWeight(ItemStack bundle) {
        CompoundTag tag = bundle.m_41783_();
        if (tag == null) return 0;
        ListTag list = tag.m_128437_("Items", 10);
        int total = 0;
        for (int i = 0; i < list.size(); i++) {
            ItemStack s = ItemStack.m_41712_(list.m_128728_(i));
            total += weight(s) * s.m_41613_();
        }
        return total;
    }

    /** Puts as much of the stack as fits at the front of the list (merging with an equal stack); returns how many went in. */
    public static int add(ItemStack bundle, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        int n = Math.min(stack.m_41613_(), (MAX_WEIGHT - contentWeight(bundle)) / weight(stack));
        if (n <= 0) return 0;
        CompoundTag tag = bundle.m_41784_();
        if (!tag.m_128425_("Items", 9)) tag.m_128365_("Items", new ListTag());
        ListTag list = tag.m_128437_("Items", 10);
        ItemStack put = stack.m_41777_();
        put.setCount(n);
        for (int i = 0; i < list.size() && !(stack.m_41720_() instanceof BundleItem); i++) {
            ItemStack old = ItemStack.m_41712_(list.m_128728_(i));
            if (ItemStack.isSameItemSameTags(old, stack)) {
                put.setCount(old.m_41613_() + n);
                list.remove(i);
                break;
            }
        }
        list.add(0, put.m_41739_(new CompoundTag()));
        return n;
    }

    /** Takes the first stored stack out (EMPTY if none); drops the list once it is empty. */
    public static ItemStack removeOne(ItemStack bundle) {
        CompoundTag tag = bundle.m_41783_();
        if (tag == null || !tag.m_128441_("Items")) return ItemStack.f_41583_;
        ListTag list = tag.m_128437_("Items", 10);
        ItemStack out = list.isEmpty() ? ItemStack.f_41583_ : ItemStack.m_41712_(list.m_128728_(0));
        if (!list.isEmpty()) list.remove(0);
        if (list.isEmpty()) tag.remove("Items");
        return out;
    }
}
