/*
 * Holds a gift block's stored items and an optional title and author, persists them to NBT, and
 * sends the same data to clients. Saving writes only non-empty stacks, and writes the signature
 * only when a title is set. Loading clears the items first and then reads whatever the tag holds.
 * setSignature marks the entity changed and pushes a block update, and the update tag reuses the
 * save path, so clients receive both items and signature.
 */
package it.callefen.holidayupdate.tiles;

import it.callefen.holidayupdate.registry.TileRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class GiftBlockTile extends BlockEntity {

    /**
     * A growable list with no fixed size; it only ever holds non-empty stacks, because both the
     * save path and loadItemsFromTag drop empty ones.
     */
    private final NonNullList<ItemStack> items = NonNullList.m_122779_();
    private String giftTitle = "";
    private String giftAuthor = "";

    public GiftBlockTile(BlockPos pos, BlockState state) {
        super(TileRegistry.GIFT.get(), pos, state);
    }

    public void setSignature(String title, String author) {
        this.giftTitle = title;
        this.giftAuthor = author;

        // Marks the entity dirty so the new signature gets saved, then sends a block update so
        // clients get the update packet built below. Without a level, only the dirty mark applies.
        m_6596_();
        if (f_58857_ != null) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    /**
     * A non-empty title alone counts as signed; the author is not checked.
     */
    public boolean isSigned() {
        return !this.giftTitle.isEmpty();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);

        ListTag itemList = new ListTag();
        for (ItemStack item : this.items) {
            if (!item.m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                item.m_41739_(itemTag);
                itemList.add(itemTag);
            }
        }
        tag.m_128365_("Items", itemList);

        // The author is written only together with a title, so an author set alongside an empty
        // title is not saved.
        if (!this.giftTitle.isEmpty()) {
            tag.m_128359_("GiftTitle", this.giftTitle);
            tag.m_128359_("GiftAuthor", this.giftAuthor);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);

        // Cleared before reading, so a tag without an Items list loads as an empty gift rather
        // than keeping the stacks that were there.
        this.items.clear();
        // 9 and 10 are the standard NBT type ids for list and compound, so only a list of
        // compounds is read.
        if (tag.m_128425_("Items", 9)) {
            ListTag itemList = tag.m_128437_("Items", 10);
            loadItemsFromTag(itemList);
        }

        // When GiftTitle is absent, the current title and author are kept, not reset.
        if (tag.m_128441_("GiftTitle")) {
            this.giftTitle = tag.m_128461_("GiftTitle");
            this.giftAuthor = tag.m_128461_("GiftAuthor");
        }
    }

    public void loadItemsFromTag(ListTag itemList) {
        this.items.clear();
        for(int i = 0; i < itemList.size(); i++) {
            ItemStack item = ItemStack.m_41712_(itemList.m_128728_(i));
            if (!item.m_41619_()) {
                this.items.add(item);
            }
        }
    }

    /**
     * Spills every stack at pos, then empties the list so a second call drops nothing.
     */
    public void dropContent(Level level, BlockPos pos) {
        Containers.m_19010_(level, pos, this.items);
        this.items.clear();
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag is the full save without id and position metadata, so clients get the
        // items and signature written by the save method.
        return m_187482_();
    }

    public NonNullList<ItemStack> getItems() {
        return items;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public String getGiftAuthor() {
        return giftAuthor;
    }

}
