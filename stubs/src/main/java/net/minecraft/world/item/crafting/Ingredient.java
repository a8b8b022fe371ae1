// Stand-in for Minecraft's Ingredient: matches stacks of any of a set of items.
package net.minecraft.world.item.crafting;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    private final Set<Item> items = new HashSet<>();

    private Ingredient() {}

    public static Ingredient m_43929_(ItemLike... items) {
        Ingredient in = new Ingredient();
        for (ItemLike i : items) in.items.add(i.m_5456_());
        return in;
    }

    /**
     * An ingredient of no items rejects an empty stack here, while Minecraft's empty ingredient
     * accepts it.
     */
    @Override
    public boolean test(ItemStack stack) { return stack != null && !stack.m_41619_() && items.contains(stack.m_41720_()); }
}
