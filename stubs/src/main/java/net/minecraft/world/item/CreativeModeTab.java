// Stand-in for Minecraft's CreativeModeTab (with Forge's builder): title, icon and a generator of the shown items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;
    private final List<ResourceKey<CreativeModeTab>> tabsBefore;

    CreativeModeTab(Builder b) {
        title = b.title;
        icon = b.icon;
        generator = b.generator;
        tabsBefore = List.copyOf(b.tabsBefore);
    }

    public static Builder builder() { return new Builder(); }

    /**
     * The supplier runs on every call, unlike Minecraft, which builds the icon stack once and
     * caches it.
     */
    public ItemStack getIconItem() { return icon.get(); }

    /** Runs the display-items generator and collects what it outputs. */
    public List<ItemStack> buildDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        // Permissions are always off here, and a stack output twice is kept twice, whereas
        // Minecraft's tab rejects the same stack added twice.
        generator.accept(new ItemDisplayParameters(false), items::add);
        return items;
    }

    public static class Builder {
        private Component title = Component.m_237113_("");
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator generator = (p, o) -> {};
        private final List<ResourceKey<CreativeModeTab>> tabsBefore = new ArrayList<>();

        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) { tabsBefore.addAll(List.of(tabs)); return this; }

        public Builder m_257941_(Component title) { this.title = title; return this; }

        public Builder m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; }

        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }

    public record ItemDisplayParameters(boolean hasPermissions) {}

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack);

        default void m_246326_(ItemLike item) { accept(new ItemStack(item)); }
    }
}
