// Stand-in for Minecraft's Animal: love mode (600 ticks, only while age is 0), breeding food and item use-up.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /**
     * No item counts as food in this stub, unlike Minecraft's Animal, which accepts wheat.
     */
    public boolean m_6898_(ItemStack stack) { return false; }

    protected void m_142075_(Player player, InteractionHand hand, ItemStack stack) {
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
    }

    /**
     * The player is ignored here, unlike Minecraft, which records them as the love cause.
     */
    public void m_27595_(Player player) {
        inLove = 600;
        m_9236_().m_7605_(this, (byte) 18);
    }

    public boolean m_27593_() { return inLove > 0; }

    @Override
    protected void aiStep() {
        super.aiStep();
        if (m_146764_() != 0) inLove = 0;
        if (inLove > 0) inLove--;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("InLove", inLove);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inLove = tag.m_128451_("InLove");
    }
}
