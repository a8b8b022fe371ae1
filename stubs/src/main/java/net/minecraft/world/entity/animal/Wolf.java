// Stand-in for Minecraft's Wolf: a plain tamable animal (no wolf AI), used as a type to avoid.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal {
    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    /**
     * The child gets no owner here, unlike Minecraft.
     */
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) { return EntityType.WOLF.m_20615_(level); }
}
