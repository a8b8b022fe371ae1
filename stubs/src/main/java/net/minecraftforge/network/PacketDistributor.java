// Stand-in for Forge's PacketDistributor: picks who receives a server-to-client packet (one player here).
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    /**
     * Forge offers other targets as well.
     */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    @SuppressWarnings("unchecked")
    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget((Supplier<ServerPlayer>) target);
    }

    public record PacketTarget(Supplier<ServerPlayer> player) {}
}
