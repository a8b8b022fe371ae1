// Stand-in for Forge's SimpleChannel: messages are encoded to bytes, decoded and handled on the other side of an in-memory link.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> byClass = new HashMap<>();
    private final Map<Integer, MessageBuilder<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        if (index < 0 || index > 255) throw new IllegalArgumentException("message index out of 0..255: " + index);
        return new MessageBuilder<>(type, index, direction);
    }

    /**
     * Forge sends this through the client's connection; this stub needs
     * NetworkRegistry.connectedPlayer to be set and throws without it.
     */
    public <M> void sendToServer(M message) {
        ServerPlayer sender = NetworkRegistry.connectedPlayer;
        if (sender == null) throw new IllegalStateException("not connected to a server");
        transmit(message, NetworkDirection.PLAY_TO_SERVER, sender, true);
    }

    // Only the integrated client is connected: a packet for any other player is encoded but goes nowhere.
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayer player = target.player().get();
        transmit(message, NetworkDirection.PLAY_TO_CLIENT, null, player != null && player == NetworkRegistry.connectedPlayer);
    }

    private void transmit(Object message, NetworkDirection direction, ServerPlayer sender, boolean connected) {
        MessageBuilder<?> out = byClass.get(message.getClass());
        if (out == null) throw new IllegalArgumentException("message " + message.getClass().getName() + " not registered on " + name);
        if (out.direction != null && out.direction != direction)
            throw new IllegalArgumentException(message.getClass().getName() + " is registered for " + out.direction);
        ByteBuf wire = Unpooled.buffer();
        wire.writeByte(out.index);
        out.encode(message, new FriendlyByteBuf(wire));
        if (!connected) return;
        // The receiving side sees only the bytes: the index picks the decoder.
        MessageBuilder<?> in = byIndex.get((int) wire.readUnsignedByte());
        Object received = in.decoder.apply(new FriendlyByteBuf(wire));
        if (wire.isReadable())
            throw new IllegalStateException(wire.readableBytes() + " bytes left after decoding " + received.getClass().getName());
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        in.handle(received, context);
        // Unlike Forge, where the packet arrives later on the other side and the handler runs on
        // that side's main thread, the message is decoded and handled here before send or
        // sendToServer returns, on the caller's thread.
        context.runEnqueuedWork();
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int index;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type, int index, NetworkDirection direction) {
            this.type = type;
            this.index = index;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        // The handler runs as main-thread work.
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = (message, context) -> context.get().enqueueWork(() -> handler.accept(message, context));
            return this;
        }

        public void add() {
            if (encoder == null || decoder == null || consumer == null)
                throw new IllegalStateException(type.getName() + " needs an encoder, a decoder and a consumer");
            if (byIndex.containsKey(index) || byClass.containsKey(type))
                throw new IllegalStateException("index " + index + " or " + type.getName() + " already used on " + name);
            byIndex.put(index, this);
            byClass.put(type, this);
        }

        private void encode(Object message, FriendlyByteBuf buf) {
            encoder.accept(type.cast(message), buf);
        }

        private void handle(Object message, NetworkEvent.Context context) {
            consumer.accept(type.cast(message), () -> context);
        }
    }
}
