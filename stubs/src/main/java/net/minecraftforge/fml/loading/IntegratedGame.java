// Stand-in for the integrated game: the mod loaded, a server with its level and player, the client with its local player, linked.
package net.minecraftforge.fml.loading;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.NetworkRegistry;

public class IntegratedGame {
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;
    public final ClientLevel clientLevel;
    public final LocalPlayer localPlayer;
    public final Minecraft minecraft;

    private IntegratedGame() {
        StandInLoader.load(Dist.CLIENT);
        server = new MinecraftServer();
        level = server.overworld();
        player = new ServerPlayer(level, "Player");
        level.m_7967_(player);
        Minecraft.reset();
        minecraft = Minecraft.m_91087_();
        clientLevel = new ClientLevel(Level.f_46428_);
        localPlayer = new LocalPlayer(clientLevel, "Player");
        clientLevel.m_7967_(localPlayer);
        minecraft.level = clientLevel;
        minecraft.f_91074_ = localPlayer;
        NetworkRegistry.connectedPlayer = player;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    // Each call starts a fresh game (the mod itself is loaded once per JVM).
    public static IntegratedGame start() {
        return new IntegratedGame();
    }
}
