// Stand-in for Minecraft's SuspiciousEffectHolder: a flower-like block giving an effect to suspicious stew.
package net.minecraft.world.level.block;

import net.minecraft.world.effect.MobEffect;

public interface SuspiciousEffectHolder {
    MobEffect m_53521_();

    int m_53522_();
}
