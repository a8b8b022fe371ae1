// Stand-in for Minecraft's AgeableMob: growth age (negative = baby, positive = breeding cooldown) ticking toward 0.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;
    private int forcedAge;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent);

    public int m_146764_() { return age; }

    /**
     * Only stores; Minecraft also syncs the baby flag and reacts when age crosses zero.
     */
    public void setAge(int age) { this.age = age; }

    @Override
    public boolean m_6162_() { return age < 0; }

    /** Seconds of growth skipped when a baby is fed: 10% of the remaining time. */
    public static int m_216967_(int ticksUntilAdult) { return (int) ((ticksUntilAdult / 20) * 0.1F); }

    /** Adds seconds of growth (never past 0); forced growth is kept and becomes the cooldown once grown. */
    public void m_146740_(int seconds, boolean forced) {
        int old = age;
        age = Math.min(age + seconds * 20, 0);
        if (forced) forcedAge += age - old;
        if (age == 0) age = forcedAge;
    }

    @Override
    protected void aiStep() {
        super.aiStep();
        if (!m_9236_().f_46443_ && m_6084_()) age += age < 0 ? 1 : age > 0 ? -1 : 0;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", age);
        tag.m_128405_("ForcedAge", forcedAge);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        age = tag.m_128451_("Age");
        forcedAge = tag.m_128451_("ForcedAge");
    }
}
