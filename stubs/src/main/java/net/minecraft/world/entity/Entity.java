// Stand-in for Minecraft's Entity: position, rotation, motion, synced data, riding and save/load of anything living in a Level.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.Nameable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements Nameable {
    private static int nextId;
    private final EntityType<?> type;
    private final Level level;
    private final int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    public final RandomSource f_19796_ = RandomSource.create();
    public int f_19797_;
    protected final SynchedEntityData f_19804_;
    public float f_19859_;
    double x, y, z, xo, yo, zo;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean removed, sprinting, shiftKeyDown;
    private float maxUpStep = 0.6F;
    private Component customName;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        // Only this subclass's keys get defined; Minecraft's constructor first defines the base
        // keys, such as flags and air supply.
        this.m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> m_6095_() { return type; }

    public Level m_9236_() { return level; }

    public int getId() { return id; }

    public UUID getUUID() { return uuid; }

    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public MinecraftServer m_20194_() { return level instanceof ServerLevel s ? s.getServer() : null; }

    // ---- position, motion, rotation

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public double m_20188_() { return y + type.getHeight() * 0.85; }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public void m_6034_(double x, double y, double z) {
        // Only the fields change here; Minecraft also moves the bounding box.
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Teleport-like: sets position and rotation and resets the previous-tick values. */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        xo = x;
        yo = y;
        zo = z;
        m_19915_(yRot, xRot);
        f_19859_ = yRot;
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { deltaMovement = motion; }

    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    /**
     * This and the next setter take any value; Minecraft's ignore a non-finite angle.
     */
    public void m_146922_(float yRot) { this.yRot = yRot; }

    public void m_146926_(float xRot) { this.xRot = xRot; }

    protected void m_19915_(float yRot, float xRot) {
        this.yRot = yRot % 360.0F;
        this.xRot = xRot % 360.0F;
    }

    public void m_5616_(float yHeadRot) {
    }

    public void m_5618_(float yBodyRot) {
    }

    /** Horizontal facing from the yaw. */
    public Direction getDirection() { return Direction.fromYRot(yRot); }

    public void m_274367_(float maxUpStep) { this.maxUpStep = maxUpStep; }

    public float maxUpStep() { return maxUpStep; }

    public boolean m_20069_() { return false; }

    public boolean m_5833_() { return false; }

    public boolean m_20142_() { return sprinting; }

    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public boolean m_142079_() { return true; }

    public void m_146924_(boolean inPowderSnow) {}

    // ---- life, names

    public boolean isRemoved() { return removed; }

    /** Removes the entity: it leaves its vehicle, drops its passengers, and the level drops it. */
    public void discard() {
        removed = true;
        m_8127_();
        for (Entity p : List.copyOf(passengers)) p.m_8127_();
    }

    public boolean m_6084_() { return !removed; }

    public boolean hurt(DamageSource source, float amount) { return false; }

    /** Entity events from Level.broadcastEntityEvent; the stand-in draws no effects, so nothing happens. */
    public void handleEntityEvent(byte event) {
    }

    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public void setCustomName(Component name) { customName = name; }

    @Override
    public Component m_7755_() { return customName != null ? customName : Component.m_237115_(type.getDescriptionId()); }

    public String m_6302_() { return uuid.toString(); }

    // ---- sounds, events, drops

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Always plays in NEUTRAL, even for a silent entity; Minecraft skips silent entities and
        // asks the entity for its sound source.
        level.m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    /** Default step sound: none is rebuilt (block sound types are not simulated). */
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    protected void m_6763_(BlockState state) {
    }

    public void m_146852_(GameEvent event, Entity source) { level.gameEvent(source, event, m_20182_()); }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        item.m_32060_();
        level.m_7967_(item);
        return item;
    }

    public ItemEntity m_19998_(ItemLike item) { return m_19983_(new ItemStack(item)); }

    // ---- riding

    public boolean m_20329_(Entity vehicle) {
        // Unlike Minecraft, a vehicle that is riding this entity, directly or further up, is not
        // refused.
        if (vehicle == this || vehicle == this.vehicle || !vehicle.passengers.isEmpty()) return false;
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.m_19956_(this, Entity::m_6034_);
        return true;
    }

    public void m_8127_() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public Entity m_20202_() { return vehicle; }

    public List<Entity> m_20197_() { return List.copyOf(passengers); }

    public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }

    public boolean m_20363_(Entity entity) { return passengers.contains(entity); }

    public LivingEntity m_6688_() { return null; }

    /** A player controller means the client simulates it; otherwise the server does. */
    public boolean m_6109_() { return m_6688_() instanceof Player ? level.f_46443_ : !level.f_46443_; }

    protected void m_19956_(Entity passenger, MoveFunction callback) {
        if (m_20363_(passenger)) callback.m_20372_(passenger, x, y + m_6048_() + passenger.m_6049_(), z);
    }

    public double m_6048_() { return type.getHeight() * 0.75; }

    public double m_6049_() { return 0.0; }

    @FunctionalInterface
    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }

    // ---- tick

    /** One game tick: remember old position, run aiStep (movement), check the block at the feet, place passengers. */
    public void m_8119_() {
        xo = x;
        yo = y;
        zo = z;
        f_19859_ = yRot;
        f_19797_++;
        aiStep();
        // Only the block at the feet is looked at; Minecraft checks each block the bounding box
        // touches.
        BlockState at = level.m_8055_(m_20183_());
        if (at.m_60713_(Blocks.f_152499_)) m_146924_(true);
        m_6763_(at);
        for (Entity p : List.copyOf(passengers)) m_19956_(p, Entity::m_6034_);
    }

    protected void aiStep() { moveByDelta(); }

    /** Moves by the delta movement (no gravity, no collision), then friction halves it until it stops. */
    protected void moveByDelta() {
        m_6034_(x + deltaMovement.f_82479_, y + deltaMovement.f_82480_, z + deltaMovement.f_82481_);
        Vec3 d = deltaMovement.m_82490_(0.5);
        deltaMovement = d.m_82553_() < 1.0E-4 ? Vec3.f_82478_ : d;
    }

    // ---- save / load

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Separate X, Y, Z, YRot and XRot tags, unlike Minecraft's Pos and Rotation lists, and no
        // motion or other base state is saved.
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128362_("UUID", uuid);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), tag.m_128457_("YRot"), tag.m_128457_("XRot"));
        if (tag.m_128441_("UUID")) uuid = tag.m_128342_("UUID");
        m_7378_(tag);
    }
}
