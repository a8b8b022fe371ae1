// Stand-in for Minecraft's AnimationState: whether a keyframe animation runs and how much time (ms) it has played.
package net.minecraft.world.entity;

import java.util.function.Consumer;

public class AnimationState {
    private static final long STOPPED = Long.MAX_VALUE;
    private long lastTime = STOPPED;
    private long accumulatedTime;

    /** (Re)starts at the given entity tick; one tick is 50 ms. */
    public void start(int tick) {
        lastTime = tick * 50L;
        accumulatedTime = 0;
    }

    public void m_216982_(int tick) {
        if (!m_216984_()) start(tick);
    }

    public void m_216973_() { lastTime = STOPPED; }

    public boolean m_216984_() { return lastTime != STOPPED; }

    /** Advances the played time to ageInTicks (in ticks, may be fractional), scaled by speed. */
    public void updateTime(float ageInTicks, float speed) {
        if (!m_216984_()) return;
        long now = (long) Math.floor(ageInTicks * 50.0);
        accumulatedTime += (long) ((now - lastTime) * speed);
        lastTime = now;
    }

    public long getAccumulatedTime() { return accumulatedTime; }

    public void ifStarted(Consumer<AnimationState> action) {
        if (m_216984_()) action.accept(this);
    }
}
