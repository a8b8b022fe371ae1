// Stand-in for Minecraft's PanicGoal: inert (vanilla goals are not rebuilt).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends Goal {
    public PanicGoal(PathfinderMob mob, double speedModifier) {
    }

    @Override
    public boolean m_8036_() { return false; }
}
