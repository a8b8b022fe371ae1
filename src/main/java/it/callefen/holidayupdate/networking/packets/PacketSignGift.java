/*
 * Message that asks the server to sign the gift held in a given hand, carrying a title and the
 * hand. The handler writes "GiftTitle" from the packet and takes "GiftAuthor" from the sending
 * player's m_6302_(), not from the packet. The buffer constructor and toBytes keep the
 * string-then-enum order.
 */
package it.callefen.holidayupdate.networking.packets;

import it.callefen.holidayupdate.items.GiftItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class PacketSignGift {
    private final String title;
    private final InteractionHand hand;

    public PacketSignGift(String title, InteractionHand hand) {
        this.title = title;
        this.hand = hand;
    }

    public PacketSignGift(FriendlyByteBuf buffer) {
        this.title = buffer.m_130277_();
        this.hand = buffer.m_130066_(InteractionHand.class);
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.title);
        buffer.m_130068_(this.hand);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // getSender is null unless the packet came from a player, and then the whole task is
            // skipped.
            if (player != null) {
                ItemStack stack = player.m_21120_(this.hand);
                // Only a non-empty, unsigned GiftItem stack is changed, so a repeated packet or a
                // swapped item leaves the stack alone.
                if (!stack.m_41619_() && stack.m_41720_() instanceof GiftItem && !GiftItem.isSigned(stack)) {
                    stack.m_41784_().m_128359_("GiftTitle", this.title);
                    stack.m_41784_().m_128359_("GiftAuthor", player.m_6302_());
                }
            }
        });
        return true;
    }
}
