// Stand-in for Minecraft's Player: name, inventory, abilities, open menu, and the host's interaction helpers (as the game mode calls the mod).
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.OptionalInt;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public AbstractContainerMenu f_36096_;
    private int containerCounter;
    private boolean spectator;

    /** The UUID is the offline-player UUID of the name, so a server and a client player of one name match. */
    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public Abilities m_150110_() { return abilities; }

    public boolean m_7500_() { return abilities.f_35937_; }

    /** Spectator game mode on or off. */
    public void setSpectator(boolean on) { spectator = on; }

    @Override
    public boolean m_5833_() { return spectator; }

    public boolean m_36341_() { return isShiftKeyDown(); }

    @Override
    public String m_6302_() { return name; }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    @Override
    public double m_6049_() { return -0.35; }

    /** The main hand is the selected inventory slot. */
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : super.m_6844_(slot); }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
        else super.setItemSlot(slot, stack);
    }

    /** Unlocks recipes; a plain player records none. */
    public int m_7281_(Collection<Recipe<?>> recipes) { return 0; }

    // ---- menus

    /** Closes any open menu, then opens the provider's menu with the next container id (1..100). */
    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        if (f_36096_ != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        f_36096_ = menu;
        return OptionalInt.of(containerCounter);
    }

    public void closeContainer() {
        if (f_36096_ != null) f_36096_.removed(this);
        f_36096_ = null;
    }

    // ---- host interaction helpers

    /** Right-click on a block: the block's use first (unless sneaking with an item), then the item's useOn. */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        Level level = m_9236_();
        ItemStack stack = m_21120_(hand);
        // Spectators get no special case here; Minecraft's game mode lets them only open a block's
        // menu.
        boolean skipBlock = m_36341_() && (!m_21205_().m_41619_() || !m_21120_(InteractionHand.OFF_HAND).m_41619_());
        if (!skipBlock) {
            InteractionResult r = level.m_8055_(hit.getBlockPos()).use(level, this, hand, hit);
            if (r.m_19077_()) return r;
        }
        if (stack.m_41619_()) return InteractionResult.PASS;
        int count = stack.m_41613_();
        InteractionResult r = stack.m_41720_().m_6225_(new UseOnContext(this, hand, hit));
        if (m_7500_()) stack.setCount(count);
        return r;
    }

    /** Right-click in the air: the item's use; the returned stack replaces the one in hand. */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_()) return InteractionResultHolder.m_19098_(stack);
        InteractionResultHolder<ItemStack> r = stack.m_41720_().m_7203_(m_9236_(), this, hand);
        ItemStack out = r.getObject();
        // In creative the used count is not restored here, unlike Minecraft's game mode.
        if (out != stack) m_21008_(hand, out.m_41619_() ? ItemStack.f_41583_ : out);
        return r;
    }

    /** Right-click on an entity. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) { return entity.interact(this, hand); }

    /** Breaking a block: playerWillDestroy, removal, then (not in creative) the block's drops with the main-hand tool. */
    public boolean destroyBlock(BlockPos pos) {
        Level level = m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        BlockEntity be = level.m_7702_(pos);
        state.m_60734_().m_5707_(level, pos, state, this);
        boolean removed = level.m_7471_(pos, false);
        // The tool takes no wear and drops come whatever the tool; Minecraft drops only when the
        // tool can harvest the block.
        if (removed && !m_7500_()) state.m_60734_().playerDestroy(level, this, pos, state, be, m_21205_().m_41777_());
        return removed;
    }
}
