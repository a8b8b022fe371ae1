// Stand-in for Minecraft's LevelAccessor: level events, sounds, particles and scheduled block ticks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;

public interface LevelAccessor extends LevelReader, LevelWriter {
    void m_46796_(int eventId, BlockPos pos, int data);

    void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);

    /** Runs the block's scheduled tick after delay game ticks (server levels only). */
    void scheduleTick(BlockPos pos, Block block, int delay);
}
