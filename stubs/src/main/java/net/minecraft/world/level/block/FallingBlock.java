// Stand-in for Minecraft's FallingBlock: drops one block down per scheduled tick while the space below is free.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlock extends Block {
    public FallingBlock(Properties properties) {
        super(properties);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        level.scheduleTick(pos, this, 2);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        level.scheduleTick(pos, this, 2);
        return state;
    }

    /** No falling entity: the block itself moves down a block (stopping at the world's bottom, y -64). */
    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockPos below = pos.m_7495_();
        if (pos.m_123342_() > -64 && level.m_8055_(below).m_247087_()) {
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            level.m_7731_(below, state, 3);
        }
    }
}
