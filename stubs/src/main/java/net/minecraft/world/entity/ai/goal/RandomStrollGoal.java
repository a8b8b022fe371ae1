// Stand-in for Minecraft's RandomStrollGoal: inert (vanilla goals are not rebuilt).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomStrollGoal extends Goal {
    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
    }

    @Override
    public boolean m_8036_() { return false; }
}
