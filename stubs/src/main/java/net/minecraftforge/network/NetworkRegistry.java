// Stand-in for Forge's NetworkRegistry: makes channels, and holds the in-memory link to the integrated client.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    // Host: the server player whose client is connected in memory (set by IntegratedGame); null when none.
    public static ServerPlayer connectedPlayer;

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        // The integrated client and server run the same version, so both sides must accept it.
        String version = networkProtocolVersion.get();
        // Forge does no such check when making the channel.
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version))
            throw new IllegalStateException("channel " + name + " refuses its own version " + version);
        return new SimpleChannel(name);
    }
}
