// Stand-in for Minecraft's BaseContainerBlockEntity: a block entity that is a named container with a menu.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.Nameable;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.wrapper.InvWrapper;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider, Nameable {
    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected abstract Component m_6820_();

    protected abstract AbstractContainerMenu m_6555_(int containerId, Inventory inventory);

    public Component m_7755_() { return m_6820_(); }

    /**
     * The player is ignored: Minecraft returns null here when the container's lock key does not
     * match, but this stub always builds the menu.
     */
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return m_6555_(containerId, inventory);
    }

    /** Forge: offers the item handler capability over this container until removed. */
    @SuppressWarnings("unchecked")
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER && !f_58859_) return (LazyOptional<T>) LazyOptional.of(() -> new InvWrapper(this));
        return super.getCapability(cap, side);
    }
}
