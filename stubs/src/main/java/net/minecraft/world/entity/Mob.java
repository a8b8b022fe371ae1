// Stand-in for Minecraft's Mob: goal selector, navigation, move and look controls, ambient sounds, hand items saved.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private static final EquipmentSlot[] SAVED = {EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND, EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD};
    public final GoalSelector f_21345_ = new GoalSelector();
    public int f_21363_;
    private final PathNavigation navigation = new PathNavigation(this);
    private final MoveControl moveControl = new MoveControl(this);
    private final LookControl lookControl = new LookControl(this);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.f_46443_) m_8099_();
    }

    /**
     * Minecraft adds follow range and attack knockback here; this stub returns the living
     * attributes unchanged.
     */
    public static AttributeSupplier.Builder m_21552_() { return createLivingAttributes(); }

    protected void m_8099_() {
    }

    public PathNavigation m_21573_() { return navigation; }

    public MoveControl m_21566_() { return moveControl; }

    public LookControl m_21563_() { return lookControl; }

    public boolean m_21523_() { return false; }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) { return m_6071_(player, hand); }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    // ---- ambient sound

    public int m_8100_() { return 80; }

    protected SoundEvent m_7515_() { return null; }

    public void m_8032_() {
        SoundEvent s = m_7515_();
        if (s != null) m_5496_(s, 1.0F, m_6100_());
    }

    /** Ambient sound roll (chance grows with the timer), then server AI (goals, navigation, controls), then travel. */
    @Override
    protected void aiStep() {
        // Minecraft rolls this sound in baseTick and also ticks sensing, targets and jumping; this
        // stub handles ambient sound, goals, navigation, move and look here.
        if (m_6084_() && f_19796_.m_188503_(1000) < f_21363_++) {
            f_21363_ = -m_8100_();
            m_8032_();
        }
        if (!m_9236_().f_46443_) {
            f_21345_.tick();
            navigation.tick();
            moveControl.tick();
            lookControl.tick();
        }
        super.aiStep();
    }

    // ---- save: equipment as a list of stacks in slot order

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        ListTag list = new ListTag();
        // Minecraft writes separate HandItems and ArmorItems lists; this stub writes one Equipment
        // list.
        for (EquipmentSlot slot : SAVED) list.add(m_6844_(slot).m_41739_(new CompoundTag()));
        tag.m_128365_("Equipment", list);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        ListTag list = tag.m_128437_("Equipment", 10);
        for (int i = 0; i < list.size() && i < SAVED.length; i++) setItemSlot(SAVED[i], ItemStack.m_41712_(list.m_128728_(i)));
    }
}
