// Stand-in for Minecraft's Item: an item type with stack size, food and the use/click/tooltip hooks mods override.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /** Block -> its item; BlockItems add themselves here. */
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize;
    private final FoodProperties food;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
        food = properties.food;
    }

    /** The item that places the block, or AIR when it has none. */
    public static Item byBlock(Block block) {
        Item air = Items.AIR; // registers the vanilla block items first
        Item item = BY_BLOCK.get(block);
        return item == null ? air : item;
    }

    @Override
    public Item m_5456_() { return this; }

    public int getMaxStackSize() { return maxStackSize; }

    /** "item.<ns>.<path>" from the item's registry id. */
    public String getDescriptionId() { return ownDescriptionId(); }

    protected final String ownDescriptionId() { return "item." + toString().replace(':', '.'); }

    public Component m_7626_(ItemStack stack) { return Component.m_237115_(stack.m_41778_()); }

    public ItemStack m_7968_() { return new ItemStack(this); }

    /**
     * This always passes, unlike Minecraft, where an item with food starts being eaten.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    public boolean m_142207_(ItemStack stack, Slot slot, ClickAction action, Player player) { return false; }

    public boolean m_142305_(ItemStack stack, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) { return false; }

    @Override
    public String toString() {
        // This gives the full namespace:path id, or "unregistered", whereas Minecraft's
        // Item.toString gives only the path.
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? "unregistered" : key.toString();
    }

    /**
     * Only stack size and food are kept, whereas Minecraft's Properties also hold durability,
     * rarity and more.
     */
    public static class Properties {
        int maxStackSize = 64;
        FoodProperties food;

        public Properties m_41487_(int maxStackSize) { this.maxStackSize = maxStackSize; return this; }

        public Properties m_41489_(FoodProperties food) { this.food = food; return this; }
    }
}
