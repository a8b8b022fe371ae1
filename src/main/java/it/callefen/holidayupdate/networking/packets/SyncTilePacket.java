/*
 * Message that copies a block entity's data onto the client's block entity at the same position.
 * The sending constructor picks either m_5995_() or serializeNBT() according to updateTag. The
 * client handler applies the data with the method that matches that choice: handleUpdateTag for
 * the first, m_142466_ for the second. Tag, position and flag are read in the order toBytes writes
 * them. The handler runs on the main thread and drops the data when the local player, its level or
 * the block entity at pos is missing.
 */
package it.callefen.holidayupdate.networking.packets;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class SyncTilePacket {
    private final CompoundTag data;
    private final BlockPos pos;
    private final boolean updateTag;

    public SyncTilePacket(FriendlyByteBuf buf) {
        data = buf.m_130260_();
        pos = buf.m_130135_();
        updateTag = buf.readBoolean();
    }

    public SyncTilePacket(BlockEntity tile, boolean updateTag) {
        // The same flag selects the reader in handleClient, so each tag source is always paired
        // with its own reader.
        data = updateTag ? tile.m_5995_() : tile.serializeNBT();
        pos = tile.m_58899_();
        this.updateTag = updateTag;
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130079_(data);
        buf.m_130064_(pos);
        buf.writeBoolean(updateTag);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(this::handleClient);
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    private void handleClient() {
        if (Minecraft.m_91087_().f_91074_ != null) {
            Level world = Minecraft.m_91087_().f_91074_.m_9236_();
            if (world != null) {
                BlockEntity tile = world.m_7702_(pos);
                // A missing block entity at pos drops the data; nothing is created to receive it.
                if (tile != null) {
                    if (updateTag) {
                        tile.handleUpdateTag(data);
                    } else {
                        tile.m_142466_(data);
                    }
                }
            }
        }
    }
}
