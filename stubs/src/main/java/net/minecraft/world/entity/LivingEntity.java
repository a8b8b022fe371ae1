// Stand-in for Minecraft's LivingEntity: attributes, health and death, hands and equipment, input-driven travel, walk animation.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float speed;
    private float walkDist;
    public float f_20883_;
    public float f_20885_;
    public float f_20900_;
    public float f_20902_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type);
        health = m_21233_();
    }

    /** Base living attributes: max health 20, knockback resistance 0, movement speed 0.7. */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22278_, 0.0).m_22268_(Attributes.f_22279_, 0.7);
    }

    /**
     * Empty here, unlike Minecraft, where living entities register synced data such as health.
     */
    @Override
    protected void m_8097_() {
    }

    /**
     * Only health is saved here; Minecraft also saves attributes, effects and more.
     */
    @Override
    public void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) health = tag.m_128457_("Health");
    }

    public double m_21133_(Attribute attribute) { return attributes.getBaseValue(attribute); }

    public RandomSource m_217043_() { return f_19796_; }

    // ---- health

    public float m_21223_() { return health; }

    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }

    public void m_5634_(float amount) {
        if (health > 0.0F) setHealth(health + amount);
    }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0.0F; }

    /** Server only: lose health; at 0 play the death sound and die, otherwise play the hurt sound. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // No armor, invulnerability time or knockback here, unlike Minecraft.
        if (m_9236_().f_46443_ || !m_6084_()) return false;
        setHealth(health - amount);
        if (health <= 0.0F) {
            SoundEvent s = m_5592_();
            if (s != null) m_5496_(s, 1.0F, m_6100_());
            die(source);
        } else {
            m_6677_(source);
        }
        return true;
    }

    /** Drops the custom loot and the equipment, then the entity is removed. */
    protected void die(DamageSource source) {
        m_7472_(source, 0, true);
        m_5907_();
        // Removed at once; in Minecraft the body stays for a short death animation.
        discard();
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    protected void m_5907_() {
    }

    protected void m_6677_(DamageSource source) {
        SoundEvent s = m_7975_(source);
        if (s != null) m_5496_(s, 1.0F, m_6100_());
    }

    protected SoundEvent m_7975_(DamageSource source) { return null; }

    protected SoundEvent m_5592_() { return null; }

    public float m_6100_() {
        RandomSource r = f_19796_;
        return (r.m_188501_() - r.m_188501_()) * 0.2F + (m_6162_() ? 1.5F : 1.0F);
    }

    public boolean m_6162_() { return false; }

    // ---- hands and equipment

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(handSlot(hand)); }

    public void m_21008_(InteractionHand hand, ItemStack stack) { setItemSlot(handSlot(hand), stack); }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    private static EquipmentSlot handSlot(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    // ---- rotation and movement

    @Override
    public void m_5616_(float yHeadRot) { f_20885_ = yHeadRot; }

    @Override
    public void m_5618_(float yBodyRot) { f_20883_ = yBodyRot; }

    public void m_7910_(float speed) { this.speed = speed; }

    /** Travels by its own input (xxa, zza) unless riding something. */
    @Override
    protected void aiStep() {
        if (m_20202_() == null) m_7023_(new Vec3(f_20900_, 0.0, f_20902_));
    }

    /**
     * Horizontal input (x strafe, z forward; longer than 1 is normalised), rotated by the yaw, at the speed set by
     * setSpeed becomes the delta movement; with no input the current delta movement carries on. Then moves, plays a
     * step sound per block walked on ground, and updates the walk animation.
     */
    public void m_7023_(Vec3 input) {
        double ix = input.f_82479_, iz = input.f_82481_, len = Math.sqrt(ix * ix + iz * iz);
        if (len > 1.0E-7) {
            if (len > 1.0) {
                ix /= len;
                iz /= len;
            }
            double rad = m_146908_() * Math.PI / 180.0, sin = Math.sin(rad), cos = Math.cos(rad);
            m_20334_((ix * cos - iz * sin) * speed, m_20184_().f_82480_, (iz * cos + ix * sin) * speed);
        }
        // No gravity or friction here, unlike Minecraft's travel.
        moveByDelta();
        double dx = x - xo, dz = z - zo;
        walkDist += (float) Math.sqrt(dx * dx + dz * dz);
        if (walkDist >= 1.0F) {
            walkDist -= 1.0F;
            BlockPos below = m_20183_().m_7495_();
            BlockState state = m_9236_().m_8055_(below);
            if (!state.m_60795_()) m_7355_(below, state);
        }
        m_267651_(false);
    }

    /** Limb swing follows the distance moved since the last tick (4x, capped at 1). */
    public void m_267651_(boolean includeHeight) {
        double dx = x - xo, dy = includeHeight ? y - yo : 0.0, dz = z - zo;
        f_267362_.update(Math.min((float) Math.sqrt(dx * dx + dy * dy + dz * dz) * 4.0F, 1.0F), 0.4F);
    }
}
