// Stand-in for Minecraft's ServerLevel: the server-side Level of one dimension, with random ticks on request.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension);
        this.server = server;
        if (server != null) server.levels.putIfAbsent(dimension, this);
    }

    public MinecraftServer getServer() { return server; }

    /** Runs one random tick of the block at pos. */
    public void randomTick(BlockPos pos) {
        m_8055_(pos).randomTick(this, pos, f_46441_);
    }

    /** Records the particles; returns how many players would receive them. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        record("particle", particle, null, new Vec3(x, y, z), count, 0);
        // Counts every player at any distance; Minecraft counts only players in range.
        return getEntitiesOfClass(Player.class).size();
    }
}
