// Stand-in for Minecraft's TamableAnimal: tame flag and owner UUID (saved as "Owner").
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    private boolean tame;
    private UUID owner;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public void m_21828_(Player player) {
        m_7105_(true);
        m_21816_(player.getUUID());
    }

    public void m_7105_(boolean tame) { this.tame = tame; }

    public boolean m_21824_() { return tame; }

    @Override
    public UUID m_21805_() { return owner; }

    public void m_21816_(UUID uuid) { owner = uuid; }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Unlike Minecraft, which also saves and reads a Sitting flag, this stub keeps only the
        // owner.
        super.m_7380_(tag);
        if (owner != null) tag.m_128362_("Owner", owner);
    }

    /** An owner read back also makes the animal tame. */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        owner = tag.m_128441_("Owner") ? tag.m_128342_("Owner") : null;
        m_7105_(owner != null);
    }
}
