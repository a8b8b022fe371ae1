// Stand-in for Minecraft's ContainerOpenersCounter: counts players viewing a container and reports open/close.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class ContainerOpenersCounter {
    private int openCount;

    protected abstract void m_142292_(Level level, BlockPos pos, BlockState state);

    protected abstract void m_142289_(Level level, BlockPos pos, BlockState state);

    protected abstract void m_142148_(Level level, BlockPos pos, BlockState state, int oldCount, int newCount);

    protected abstract boolean m_142718_(Player player);

    public void m_155452_(Player player, Level level, BlockPos pos, BlockState state) {
        setCount(level, pos, state, openCount + 1);
    }

    public void m_155468_(Player player, Level level, BlockPos pos, BlockState state) {
        setCount(level, pos, state, openCount - 1);
    }

    /** Counts the players within 5 blocks whose open menu is this container. */
    public void m_155476_(Level level, BlockPos pos, BlockState state) {
        int n = 0;
        for (Player p : level.getEntitiesOfClass(Player.class)) {
            Vec3 v = p.m_20182_();
            if (Math.abs(v.f_82479_ - pos.m_123341_() - 0.5) <= 5.5 && Math.abs(v.f_82480_ - pos.m_123342_() - 0.5) <= 5.5
                    && Math.abs(v.f_82481_ - pos.m_123343_() - 0.5) <= 5.5 && m_142718_(p)) n++;
        }
        setCount(level, pos, state, n);
    }

    /** Applies a new count: open/close hooks on leaving/reaching 0, and a recheck in 5 ticks while open. */
    private void setCount(Level level, BlockPos pos, BlockState state, int n) {
        int old = openCount;
        openCount = n;
        // Minecraft also emits container open and close game events at these points; this stub
        // fires none.
        if (old == 0 && n > 0) m_142292_(level, pos, state);
        if (old > 0 && n == 0) m_142289_(level, pos, state);
        // Minecraft's recheck calls this hook even when the count is unchanged; here it runs only
        // on a change.
        if (old != n) m_142148_(level, pos, state, old, n);
        if (n > 0) level.scheduleTick(pos, state.m_60734_(), 5);
    }
}
