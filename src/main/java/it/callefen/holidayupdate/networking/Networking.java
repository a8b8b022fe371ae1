/*
 * Sets up one Forge SimpleChannel for the mod and registers three packet types on it. Each type
 * gets a decoder constructor, an encoder and a handler run on the main thread. One type goes to
 * the server and two go to clients. init must run before anything uses CHANNEL or sendToServer,
 * because CHANNEL stays null until init assigns it.
 */
package it.callefen.holidayupdate.networking;

import it.callefen.holidayupdate.Holidayupdate;
import it.callefen.holidayupdate.networking.packets.EntityVelocityPacket;
import it.callefen.holidayupdate.networking.packets.PacketSignGift;
import it.callefen.holidayupdate.networking.packets.SyncTilePacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel; server code sends the client-bound packets through CHANNEL.
 */
public class Networking {
    /**
     * Both the offered version and the two acceptance checks use this string, so a peer with a
     * different value fails the equals tests in init.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static SimpleChannel CHANNEL;

    public static void init() {
        // Client and server must run the same protocol version to talk on this channel.
        CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation(Holidayupdate.MODID, "main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        // Message ids must stay in the same order on both sides.
        int id = 0;
        // Ids follow registration order: 0 for PacketSignGift, 1 for EntityVelocityPacket and 2
        // for SyncTilePacket. Inserting a registration before any of these shifts every later id.
        CHANNEL.messageBuilder(PacketSignGift.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(PacketSignGift::new)
                .encoder(PacketSignGift::toBytes)
                .consumerMainThread(PacketSignGift::handle)
                .add();

        CHANNEL.messageBuilder(EntityVelocityPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(EntityVelocityPacket::new)
                .encoder(EntityVelocityPacket::toBytes)
                .consumerMainThread(EntityVelocityPacket::handle)
                .add();

        CHANNEL.messageBuilder(SyncTilePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SyncTilePacket::new)
                .encoder(SyncTilePacket::toBytes)
                .consumerMainThread(SyncTilePacket::handle)
                .add();
    }

    /**
     * Of the three registered types, only PacketSignGift is registered PLAY_TO_SERVER.
     */
    public static void sendToServer(Object message) {
        CHANNEL.sendToServer(message);
    }
}
