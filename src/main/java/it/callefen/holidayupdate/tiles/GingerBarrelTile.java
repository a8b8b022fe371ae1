/*
 * Backs a 27-slot barrel-style container that opens a standard three-row chest screen and can be
 * filled from a loot table. An openers counter tracks the players viewing this container. The
 * first opener and the last closer each trigger a sound and flip the block's open property. Items
 * are saved and loaded only when no loot table is pending, so loot that has not been rolled stays
 * a table reference instead of slots.
 */
package it.callefen.holidayupdate.tiles;

import it.callefen.holidayupdate.registry.TileRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class GingerBarrelTile extends RandomizableContainerBlockEntity {

    /**
     * Replaced wholesale on load and by the setter, so other code should read it through the
     * getter each time rather than keep a reference.
     */
    private NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);


    /**
     * The first open plays the open sound and sets the open property to true; the last close does
     * the reverse. Changes in the count between those two points do nothing.
     */
    private final ContainerOpenersCounter openersCounter = new ContainerOpenersCounter() {
        protected void m_142292_(Level level, BlockPos pos, BlockState state) {
            GingerBarrelTile.this.playSound(state, SoundEvents.f_11725_);
            GingerBarrelTile.this.updateBlockState(state, true);
        }

        protected void m_142289_(Level level, BlockPos pos, BlockState state) {
            GingerBarrelTile.this.playSound(state, SoundEvents.f_11724_);
            GingerBarrelTile.this.updateBlockState(state, false);
        }

        protected void m_142148_(Level level, BlockPos pos, BlockState state, int count, int openCount) {

        }

        // A player counts as an opener only while their open menu is a chest menu backed by this
        // exact container.
        protected boolean m_142718_(Player player) {
            if (player.f_36096_ instanceof ChestMenu) {
                Container container = ((ChestMenu)player.f_36096_).m_39261_();
                return container == GingerBarrelTile.this;
            } else {
                return false;
            }
        }
    };

    public GingerBarrelTile(BlockPos pos, BlockState state) {
        super(TileRegistry.GINGER_BARREL.get(), pos, state);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // A pending loot table is written instead of the items; the slots are stored only once the
        // loot has been rolled or when no table was set.
        if (!this.m_59634_(tag)) {
            ContainerHelper.m_18973_(tag, this.items);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A fresh list of 27 empty slots is built before reading, so any slot missing from the tag
        // ends up empty.
        this.items = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        if (!this.m_59631_(tag)) {
            ContainerHelper.m_18980_(tag, this.items);
        }
    }

    /**
     * Must match the 27 used for the initial list and the three-row chest menu.
     */
    public int m_6643_() {
        return 27;
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return this.items;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("block.holidayupdate.ginger_barrel");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory playerInv) {
        return ChestMenu.m_39237_(id, playerInv, this);
    }

    public void m_5856_(Player player) {
        // Removed entities and spectators are not counted, so a spectator opening the barrel
        // triggers no sound and does not change the block state.
        if (!this.f_58859_ && !player.m_5833_()) {
            this.openersCounter.m_155452_(player, this.m_58904_(), this.m_58899_(), this.m_58900_());
        }
    }

    public void m_5785_(Player player) {
        if (!this.f_58859_ && !player.m_5833_()) {
            this.openersCounter.m_155468_(player, this.m_58904_(), this.m_58899_(), this.m_58900_());
        }
    }

    /**
     * Recounts the players whose menu still points at this container, and fires the open or close
     * effects when the count crosses zero.
     */
    public void recheckOpen() {
        if (!this.f_58859_) {
            this.openersCounter.m_155476_(this.m_58904_(), this.m_58899_(), this.m_58900_());
        }
    }

    void updateBlockState(BlockState state, boolean open) {
        // Flag 3 both notifies neighbouring blocks and sends the change to clients.
        this.f_58857_.m_7731_(this.m_58899_(), state.m_61124_(BarrelBlock.f_49043_, open), 3);
    }

    void playSound(BlockState barrelState, SoundEvent soundEvent) {
        // The sound sits on the face the barrel points to, at the block centre plus half the
        // facing normal. Facing up at (10, 64, 5) gives (10.5, 65.0, 5.5).
        Vec3i facingNormal = barrelState.m_61143_(BarrelBlock.f_49042_).m_122436_();
        double soundX = this.f_58858_.m_123341_() + 0.5 + facingNormal.m_123341_() / 2.0;
        double soundY = this.f_58858_.m_123342_() + 0.5 + facingNormal.m_123342_() / 2.0;
        double soundZ = this.f_58858_.m_123343_() + 0.5 + facingNormal.m_123343_() / 2.0;
        // Volume is 0.5, and pitch is random in [0.9, 1.0).
        this.f_58857_.m_6263_(null, soundX, soundY, soundZ, soundEvent, SoundSource.BLOCKS, 0.5F, this.f_58857_.f_46441_.m_188501_() * 0.1F + 0.9F);
    }
}
