/*
 * Defines a mob that fetches one millable item from a nearby container, mills it in place and
 * stores the result in a ginger barrel. WorkGoal runs this cycle on the server as a State machine.
 * It writes a small integer into the synced STATE entry and a flag into HIDE_ITEM, and animate()
 * reads STATE on the client to choose among six animation states. MILL_RESULTS decides which
 * container stacks count as inputs and what milling yields, so it also decides whether a held item
 * goes back to milling or to a barrel. The main-hand stack is the state shared between phases:
 * goal start-up picks the phase from it, and the death drop releases it.
 */
package it.callefen.holidayupdate.entity;

import it.callefen.holidayupdate.registry.BlockRegistry;
import it.callefen.holidayupdate.registry.ItemRegistry;
import it.callefen.holidayupdate.registry.SoundRegistry;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

import org.jetbrains.annotations.Nullable;

/**
 * A golem whose only custom AI is WorkGoal; the rest of the class wires sounds, synced data for
 * the client animations and dropping the carried stack on death.
 */
public class NutcrackerEntity extends AbstractGolem {

    // Animations
    public final AnimationState idleAnim = new AnimationState();
    public final AnimationState walkAnim = new AnimationState();
    public final AnimationState millAnim = new AnimationState();
    public final AnimationState grabAnim = new AnimationState();
    public final AnimationState depositAnim = new AnimationState();
    public final AnimationState confusedAnim = new AnimationState();

    /**
     * The synced id stored here is separate from the server-only State enum: WorkGoal maps its
     * nine phases onto five ids by hand in setState calls, and several phases share id 0.
     */
    private static final EntityDataAccessor<Integer> STATE = SynchedEntityData.m_135353_(NutcrackerEntity.class, EntityDataSerializers.f_135028_);
    /**
     * WorkGoal sets this from milling tick 12 until the result replaces the input at tick 55;
     * outside this class it is only reachable through isHidden.
     */
    private static final EntityDataAccessor<Boolean> HIDE_ITEM = SynchedEntityData.m_135353_(NutcrackerEntity.class, EntityDataSerializers.f_135035_);

    // Input item -> milled result
    private static final Map<Item, ItemStack> MILL_RESULTS = new HashMap<>();
    static {
        // Each input maps to one shared result stack, and finish() hands out copies of it. Keys
        // are Items, so a second put for the same item would replace the first.
        MILL_RESULTS.put(Items.f_150965_, new ItemStack(Items.f_151051_, 5));
        MILL_RESULTS.put(Items.f_150966_, new ItemStack(Items.f_151051_, 5));
        MILL_RESULTS.put(Items.f_41834_, new ItemStack(Items.f_151050_, 5));
        MILL_RESULTS.put(Items.f_150964_, new ItemStack(Items.f_151050_, 5));
        MILL_RESULTS.put(Items.f_41833_, new ItemStack(Items.f_151053_, 5));
        MILL_RESULTS.put(Items.f_150967_, new ItemStack(Items.f_151053_, 5));

        // Block inputs are keyed by the Item that m_5456_ returns for each block, because
        // containers hold item stacks rather than blocks.
        MILL_RESULTS.put(Blocks.f_50059_.m_5456_(), new ItemStack(Items.f_42534_, 10));
        MILL_RESULTS.put(Blocks.f_152472_.m_5456_(), new ItemStack(Items.f_42534_, 10));
        MILL_RESULTS.put(Blocks.f_50173_.m_5456_(), new ItemStack(Items.f_42451_, 7));
        MILL_RESULTS.put(Blocks.f_152473_.m_5456_(), new ItemStack(Items.f_42451_, 7));

        MILL_RESULTS.put(Items.f_42095_, new ItemStack(Items.f_42691_, 3));
        MILL_RESULTS.put(Items.f_42157_, new ItemStack(Items.f_42692_, 3));
        MILL_RESULTS.put(Items.f_42192_, new ItemStack(Items.f_42695_, 3));

        MILL_RESULTS.put(Items.f_41909_, new ItemStack(Items.f_42501_, 2));
        MILL_RESULTS.put(Items.f_42413_, new ItemStack(Items.f_42498_, 2));
        MILL_RESULTS.put(Items.f_42500_, new ItemStack(Items.f_42499_, 4));
        MILL_RESULTS.put(Items.f_42583_, new ItemStack(Items.f_42499_, 1));

        // Worked example: one GINGER_ROOT taken from a chest becomes a stack of two GINGER_GROUND
        // in the hand after milling.
        MILL_RESULTS.put(ItemRegistry.GINGER_ROOT.get(), new ItemStack(ItemRegistry.GINGER_GROUND.get(), 2));
    }

    public NutcrackerEntity(EntityType<? extends AbstractGolem> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base Mob attribute set and adds three values: 20.0, 0.23 and 0.5.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22279_, 0.23D).m_22268_(Attributes.f_22278_, 0.5);
    }

    @Override
    protected void m_8099_() {
        // WorkGoal has the lowest priority number. Strolling at speed factor 0.6 and looking at
        // players within 6.0 fill in while it is not running.
        this.f_21345_.m_25352_(1, new WorkGoal(this));
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 0.6));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 6.0F));
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundRegistry.DAMAGE.get();
    }

    @Override
    protected void m_6677_(DamageSource damageSource) {
        // Reset the ambient sound timer and play the hurt sound louder
        this.f_21363_ = -this.m_8100_();
        SoundEvent hurtSound = this.m_7975_(damageSource);
        if (hurtSound != null) {
            // Uses volume 1.2 and pitch from m_6100_, the same settings as the ambient override
            // below.
            this.m_5496_(hurtSound, 1.2F, this.m_6100_());
        }
    }

    @Override
    public void m_8032_() {
        SoundEvent ambientSound = this.m_7515_();
        if (ambientSound != null) {
            this.m_5496_(ambientSound, 1.2F, this.m_6100_());
        }
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundRegistry.HEAD_KNOCK.get();
    }

    @Override
    protected void m_7355_(BlockPos blockPos, BlockState blockState) {
        // Every step plays the mod WALK sound at volume and pitch 1.0, whatever block is stepped
        // on.
        this.m_5496_(SoundRegistry.WALK.get(), 1.0F, 1.0F);
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return SoundRegistry.DEATH.get();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults are sync id 0 and the item shown, so a new entity starts in the idle/walk
        // animations.
        this.f_19804_.m_135372_(STATE, 0);
        this.f_19804_.m_135372_(HIDE_ITEM, false);
    }

    public int getState() {
        return this.f_19804_.m_135370_(STATE);
    }

    public void setState(int state) {
        this.f_19804_.m_135381_(STATE, state);
    }

    public boolean isHidden() {
        return this.f_19804_.m_135370_(HIDE_ITEM);
    }

    public void setHidden(boolean hidden) {
        this.f_19804_.m_135381_(HIDE_ITEM, hidden);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Animation states are advanced only where the level's f_46443_ flag is set; the server
        // side only writes STATE.
        if (this.m_9236_().f_46443_) {
            this.animate();
        }
    }

    private void animate() {
        // Walking stops as soon as any work id is synced or movement drops below 1.0E-6. It only
        // starts again in id 0 with movement above that threshold.
        if (this.walkAnim.m_216984_()) {
            if (this.getState() != 0 || this.m_20184_().m_165925_() < 1.0E-6) {
                this.walkAnim.m_216973_();
            }
        } else {
            if (this.getState() == 0 && this.m_20184_().m_165925_() > 1.0E-6) {
                this.walkAnim.m_216982_(this.f_19797_);
            }
        }

        // Idle runs only in id 0 while not walking, so idle and walk never play together.
        if (this.getState() == 0 && !this.walkAnim.m_216984_()) {
            this.idleAnim.m_216982_(this.f_19797_);
        } else {
            this.idleAnim.m_216973_();
        }

        // Each work animation is tied to one id, and only one id is stored, so at most one of
        // these four runs in a tick.
        this.updateAnim(this.millAnim, 1);
        this.updateAnim(this.grabAnim, 2);
        this.updateAnim(this.depositAnim, 3);
        this.updateAnim(this.confusedAnim, 4);
    }

    private void updateAnim(AnimationState anim, int stateId) {
        if (this.getState() == stateId) anim.m_216982_(this.f_19797_);
        else anim.m_216973_();
    }

    /**
     * Server-side phases of WorkGoal in cycle order; they are never synced themselves.
     */
    enum State {
        SEARCH_SRC,  // Looking for source chest
        MOVE_SRC,    // Walking to source chest
        GRAB,        // Interacting (Opening, taking, closing) with source chest
        WAIT,        // Waiting in front of the source chest
        BACK,        // Stepping back from source chest
        WORK,        // Milling source item
        SEARCH_DST,  // Looking for destination barrel
        MOVE_DST,    // Walking to destination barrel
        PUT          // Inserting into destination barrel
    }

    @Override
    protected void m_7472_(DamageSource pSource, int pLooting, boolean pRecentlyHit) {
        // After the normal drops, the held stack is passed to m_19983_ and the main hand emptied,
        // so a taken input or milled result is not kept on the dead entity.
        super.m_7472_(pSource, pLooting, pRecentlyHit);

        ItemStack handItem = this.m_21205_();

        if (!handItem.m_41619_()) {
            this.m_19983_(handItem);

            this.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
    }

    /**
     * Work cycle driven by State: find a source container, walk to the tile in front of it, take
     * one mappable item, mill it into its result, then carry the result to a ginger barrel.
     * Sync state ids 0 idle/walk, 1 mill, 2 grab, 3 deposit, 4 confused drive the client
     * animations.
     */
    static class WorkGoal extends Goal {

        private final NutcrackerEntity mob;
        /**
         * Survives stop and start, but m_8056_ overwrites it from the held item, so a restart
         * always resumes the phase that matches the hand.
         */
        private State state = State.SEARCH_SRC;
        private BlockPos target;    // The container (chest or barrel)
        private BlockPos standPos;  // Where the nutcracker should physically stand
        /**
         * Tick counter for the timed phases GRAB, BACK, WORK and PUT. It is reset to 0 on start
         * and at each switch between them.
         */
        private int timer;
        /**
         * Counts ticks spent in MOVE_SRC or MOVE_DST and is cleared on every tick of any other
         * phase.
         */
        private int stuckTime;
        /**
         * Countdown for WAIT, set to 15 by retreat().
         */
        private int idleTime;

        public WorkGoal(NutcrackerEntity mob) {
            this.mob = mob;
            // Claiming movement, looking and jumping keeps the stroll and look goals from steering
            // the mob while it docks.
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
        }

        @Override
        public boolean m_8036_() {
            // A non-empty hand always lets the goal start at once, so an interrupted trip is
            // resumed.
            if (!this.mob.m_21205_().m_41619_()) return true;
            // With an empty hand, the full area scan also stores target and standPos, and it runs
            // only when f_19797_ is a multiple of 5.
            if (this.mob.f_19797_ % 5 != 0) return false;
            return this.findTargetAndStandPos(true);
        }

        @Override
        public boolean m_8045_() {
            // Milling needs no container, so it runs to its end even when resumed with no target.
            if (this.state == State.WORK) return true;
            // Otherwise the goal continues only while a target is set and its block fails the
            // m_60795_ test. Phases that clear target therefore end the goal, and m_8056_ picks
            // the next phase on the following start.
            return this.target != null && !this.mob.m_9236_().m_8055_(this.target).m_60795_();
        }

        @Override
        public void m_8056_() {
            this.stuckTime = 0;
            this.timer = 0;
            // A hidden item means milling was interrupted before the result replaced the input; it
            // is still the held input, so it is milled again below.
            if (this.mob.m_21205_().m_41619_()) {
                // Empty hand: go to the source found by the scan in m_8036_, or scan again if that
                // left no target.
                this.state = State.MOVE_SRC;
                if (this.target == null) this.findTargetAndStandPos(true);
            } else if (MILL_RESULTS.containsKey(this.mob.m_21205_().m_41720_())) {
                // Held item is a mill input: mill on the spot, with no container involved.
                this.state = State.WORK;
                this.target = null;
            } else {
                // Held item is anything else, normally a milled result: look for a barrel. A
                // failed scan would leave an old target in place, so it is cleared explicitly.
                this.state = State.SEARCH_DST;
                if (!this.findTargetAndStandPos(false)) this.target = null;
            }
        }

        @Override
        public void m_8041_() {
            // Also called from inside m_8037_ to abort a trip. The State field is left as is,
            // because m_8056_ sets it again.
            this.mob.m_21573_().m_26573_();
            this.mob.setState(0);
            this.target = null;
            this.standPos = null;
        }

        @Override
        public void m_8037_() {
            if ((this.state == State.MOVE_SRC || this.state == State.MOVE_DST)) {
                // A move phase aborts when target or standPos is missing, or when the
                // pre-increment count reaches 401, which is the 402nd consecutive move tick.
                if (this.target == null || this.standPos == null) {this.m_8041_();return;}
                if (this.stuckTime++ > 400) {this.m_8041_();return;}
                // Every 20 ticks the container is checked again: a source must still hold a
                // millable input, and a barrel must still accept the held stack.
                if (this.mob.f_19797_ % 20 == 0 && !this.isValidTarget(this.target, this.state == State.MOVE_SRC)) {this.m_8041_();return;}
            } else this.stuckTime = 0;

            switch (this.state) {
                case SEARCH_SRC -> {
                    // Reached only with an empty hand; a failed scan ends the goal until m_8036_
                    // finds something.
                    if (this.findTargetAndStandPos(true)) this.state = State.MOVE_SRC;
                    else this.m_8041_();
                }
                case MOVE_SRC -> this.moveOrDock(true);
                case GRAB -> this.grab();
                case BACK -> this.retreat();
                case WAIT -> this.waitTick();
                case WORK -> this.craft();
                case SEARCH_DST -> {
                    if (this.findTargetAndStandPos(false)) this.state = State.MOVE_DST;
                    else this.mob.setState(4);
                }
                case MOVE_DST -> this.moveOrDock(false);
                case PUT -> this.deposit();
            }
        }

        private void moveOrDock(boolean isSource) {
            if (this.standPos == null || target == null) {this.m_8041_();return;}
            double distSqr = this.mob.m_20275_(
                    this.standPos.m_123341_() + 0.5,
                    this.standPos.m_123342_(),
                    this.standPos.m_123343_() + 0.5
            );
            double heightDiff = Math.abs(this.mob.m_20186_() - this.standPos.m_123342_());
            // 2.25 is a squared distance, 1.5 blocks. Beyond that, or more than 1.0 block off in
            // height, the path is re-requested every 10 ticks or when m_26571_ reports true.
            // Inside it the pathfinder is stopped and dock() aligns the mob by hand.
            if (distSqr > 2.25 || heightDiff > 1.0) {
                this.mob.setState(0);
                if (this.mob.f_19797_ % 10 == 0 || this.mob.m_21573_().m_26571_()) {
                    this.mob.m_21573_().m_26519_(
                            this.standPos.m_123341_() + 0.5,
                            this.standPos.m_123342_(),
                            this.standPos.m_123343_() + 0.5,
                            1.0
                    );
                }
            } else {
                if (!this.mob.m_21573_().m_26571_()) this.mob.m_21573_().m_26573_();
                this.dock(isSource);
            }
        }

        private void dock(boolean isSource) {
            this.mob.setState(0);
            double targetX = this.standPos.m_123341_() + 0.5;
            double targetZ = this.standPos.m_123343_() + 0.5;
            Vec3 lookPos = new Vec3(this.target.m_123341_() + 0.5, this.target.m_123342_() + 0.5, this.target.m_123343_() + 0.5);
            this.mob.m_21563_().m_24964_(lookPos);
            double distToCenter = this.mob.m_20275_(targetX, this.mob.m_20186_(), targetZ);
            // 0.12 is a squared horizontal distance, about 0.35 blocks. Inside it the mob is
            // snapped to the stand center, stopped and turned to face the container, and the timed
            // GRAB or PUT phase starts with timer 0.
            if (distToCenter < 0.12) {
                this.mob.m_6034_(targetX, this.mob.m_20186_(), targetZ);
                this.mob.m_20334_(0, 0, 0);
                double dx = (this.target.m_123341_() + 0.5) - this.mob.m_20185_();
                double dz = (this.target.m_123343_() + 0.5) - this.mob.m_20189_();
                // Yaw from the horizontal offset to the container, converted with the
                // degrees-per-radian factor and shifted by 90. It is applied through three setters
                // so the stored rotations agree.
                float targetYaw = (float)(Mth.m_14136_(dz, dx) * 57.2957763671875D) - 90.0F;
                this.mob.m_146922_(targetYaw);
                this.mob.m_5618_(targetYaw);
                this.mob.m_5616_(targetYaw);
                if (isSource) {
                    this.state = State.GRAB;
                    this.mob.setState(2);
                } else {
                    this.state = State.PUT;
                    this.mob.setState(3);
                }
                this.timer = 0;
            } else {
                Vec3 currentPos = this.mob.m_20182_();
                Vec3 destination = new Vec3(targetX, this.mob.m_20186_(), targetZ);
                Vec3 motion = destination.m_82546_(currentPos);
                if (motion.m_82553_() > 0) {
                    // This branch is only reached at a horizontal distance of at least about 0.35,
                    // which already exceeds the 0.25 cap. The clamp therefore always yields 0.25
                    // per tick toward the center, while vertical velocity is kept.
                    double speed = Mth.m_14008_(motion.m_82553_(), 0.1, 0.25);
                    motion = motion.m_82541_().m_82490_(speed);
                    this.mob.m_20334_(motion.f_82479_, this.mob.m_20184_().f_82480_, motion.f_82481_);
                }
            }
        }

        private boolean isValidTarget(BlockPos pos, boolean isSource) {
            // A position that passes m_60795_ is rejected first, the same test that ends the goal
            // in m_8045_.
            if (this.mob.m_9236_().m_8055_(pos).m_60795_()) return false;
            BlockEntity be = this.mob.m_9236_().m_7702_(pos);
            if (be == null) return false;
            IItemHandler handler = be.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
            if (handler == null) return false;
            // A source is any item-handler block holding at least one millable input in any slot.
            if (isSource) {
                for (int i = 0; i < handler.getSlots(); i++) {
                    if (MILL_RESULTS.containsKey(handler.getStackInSlot(i).m_41720_())) return true;
                }
                return false;
            } else {
                // A sink must be a GINGER_BARREL that accepts at least part of the held stack.
                // Insertion is only simulated on a copy, so holding 10 where 4 fit leaves a
                // remainder of 6 and still counts as valid.
                if (!this.mob.m_9236_().m_8055_(pos).m_60713_(BlockRegistry.GINGER_BARREL.get())) return false;
                ItemStack stackToPut = this.mob.m_21205_().m_41777_();
                if (stackToPut.m_41619_()) return false;
                ItemStack remainder = ItemHandlerHelper.insertItemStacked(handler, stackToPut, true);
                return remainder.m_41613_() < stackToPut.m_41613_();
            }
        }

        /**
         * Scans every position in a 21 by 21 square, 13 layers tall, around the mob (5,733
         * checks). It keeps the nearest valid container that also has a stand position, and ties
         * keep the first one found. target and standPos are written only on success.
         */
        private boolean findTargetAndStandPos(boolean isSource) {
            BlockPos center = this.mob.m_20183_();
            int range = 10;
            int heightRange = 6;
            BlockPos bestTarget = null;
            BlockPos bestStand = null;
            double minDist = Double.MAX_VALUE;
            for (BlockPos possibleTarget : BlockPos.m_121940_(center.m_7918_(-range, -heightRange, -range), center.m_7918_(range, heightRange, range))) {
                if (!this.isValidTarget(possibleTarget, isSource)) continue;
                BlockPos possibleStand = this.resolveStandPos(possibleTarget, isSource);
                if (possibleStand == null) continue;
                // Distance is measured from the mob to the container, not to its stand position.
                double dist = possibleTarget.m_123331_(center);
                if (dist < minDist) {
                    minDist = dist;
                    bestTarget = possibleTarget.m_7949_();
                    bestStand = possibleStand.m_7949_();
                }
            }
            if (bestTarget != null) {
                this.target = bestTarget;
                this.standPos = bestStand;
                return true;
            }
            return false;
        }

        private BlockPos resolveStandPos(BlockPos container, boolean isSource) {
            if (isSource) {
                BlockState state = this.mob.m_9236_().m_8055_(container);
                BlockPos front;
                // A source is approached from the side its facing property points to, using either
                // of two facing properties. Without one, the m_122012_ neighbour is used, and only
                // that single side is tried.
                if (state.m_61138_(HorizontalDirectionalBlock.f_54117_)) {
                    front = container.m_121945_(state.m_61143_(HorizontalDirectionalBlock.f_54117_));
                } else if (state.m_61138_(ChestBlock.f_51478_)) {
                    front = container.m_121945_(state.m_61143_(ChestBlock.f_51478_));
                } else {
                    front = container.m_122012_();
                }
                return this.isPosSafe(front) ? front : null;
            } else {
                // A barrel can be approached from any of the four horizontal sides; the safe side
                // nearest the mob wins.
                BlockPos nearest = null;
                double nearestDist = Double.MAX_VALUE;
                for (Direction dir : Direction.Plane.HORIZONTAL) {
                    BlockPos pos = container.m_121945_(dir);
                    if (this.isPosSafe(pos)) {
                        double dist = pos.m_123331_(this.mob.m_20183_());
                        if (dist < nearestDist) {
                            nearestDist = dist;
                            nearest = pos;
                        }
                    }
                }
                return nearest;
            }
        }

        private boolean isPosSafe(BlockPos pos) {
            // A stand position must fail m_60804_ itself, and the block below it must fail
            // m_60795_, the test used to reject an empty target.
            if (this.mob.m_9236_().m_8055_(pos).m_60804_(this.mob.m_9236_(), pos)) return false;
            return !this.mob.m_9236_().m_8055_(pos.m_7495_()).m_60795_();
        }

        /**
         * Timeline in ticks: 2 open, 8 search sound, 45 take one item, 55 close, 75 decide.
         * Velocity is zeroed every tick so the mob holds its docked spot.
         */
        private void grab() {
            this.timer++;
            this.mob.m_20334_(0, 0, 0);
            if (this.timer == 2) this.chest(this.target, true);
            if (this.timer == 8) this.mob.m_5496_(SoundRegistry.CHEST_SEARCHING.get(), 0.8F, 1.0F);
            if (this.timer == 45) this.take();
            if (this.timer == 55) this.chest(this.target, false);
            if (this.timer >= 75) {
                this.timer = 0;
                // Holding something leads to stepping back. Otherwise the confused id is shown,
                // and clearing target makes m_8045_ fail, so the goal stops and later restarts
                // from a fresh scan.
                if (!this.mob.m_21205_().m_41619_()) this.state = State.BACK;
                else {
                    // Nothing found
                    this.mob.setState(4);
                    this.target = null;
                    this.state = State.SEARCH_SRC;
                }
            }
        }

        private void chest(BlockPos pos, boolean open) {
            if (pos == null) return;
            BlockState state = this.mob.m_9236_().m_8055_(pos);
            // Sends a block event with id 1 to the container's own block, parameter 1 to open and
            // 0 to close, then plays the matching sound at volume 0.3.
            this.mob.m_9236_().m_7696_(pos, state.m_60734_(), 1, open ? 1 : 0);
            this.mob.m_5496_(open ? SoundEvents.f_11749_ : SoundEvents.f_11747_, 0.3F, 1.0F);
        }

        private void take() {
            if (this.target == null) return;
            BlockEntity be = this.mob.m_9236_().m_7702_(this.target);
            if (be == null) return;
            // Nothing is taken if the capability is absent or no slot holds an input; grab() then
            // sees an empty hand at tick 75.
            be.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
                for (int i = 0; i < handler.getSlots(); i++) {
                    ItemStack stack = handler.getStackInSlot(i);
                    if (MILL_RESULTS.containsKey(stack.m_41720_())) {
                        // Only one item per trip is taken, from the first slot holding a millable
                        // input.
                        ItemStack extracted = handler.extractItem(i, 1, false);
                        this.mob.m_21008_(InteractionHand.MAIN_HAND, extracted);
                        break;
                    }
                }
            });
        }

        /**
         * On its first tick this sets a path to the block one step beyond the stand position, away
         * from the container. With the container one block east, the offset (1,0,0) is normalized,
         * negated and truncated to (-1,0,0), so the mob heads one block west. After 11 ticks
         * navigation is stopped and WAIT begins.
         */
        private void retreat() {
            this.mob.setState(0);
            if (this.timer == 0) {
                Vec3 relative = Vec3.m_82528_(this.target.m_121996_(this.standPos));
                Vec3 behindVec = relative.m_82541_().m_82490_(-1.0);
                BlockPos backPos = this.standPos.m_7918_((int)behindVec.f_82479_, 0, (int)behindVec.f_82481_);
                this.mob.m_21573_().m_26519_(
                        backPos.m_123341_() + 0.5, backPos.m_123342_(), backPos.m_123343_() + 0.5, 0.7
                );
            }
            this.timer++;
            if (this.timer > 10) {
                this.timer = 0;
                this.mob.m_21573_().m_26573_();
                this.idleTime = 15;
                this.state = State.WAIT;
            }
        }

        /**
         * Counts idleTime down from 15; at zero the WORK phase starts with sync id 1 and a fresh
         * timer.
         */
        private void waitTick() {
            this.mob.setState(0);
            this.idleTime--;
            if (this.idleTime <= 0) {
                this.state = State.WORK;
                this.mob.setState(1);
                this.timer = 0;
            }
        }

        /**
         * Timeline in ticks: 1 head sound, 8 milling sound, 12 hide the item with particles and a
         * sound of randomized pitch, 55 swap in the result and show it again.
         */
        private void craft() {
            this.timer++;
            if (this.timer == 1) this.mob.m_5496_(SoundRegistry.HEAD_ROTATE.get(), 1.0F, 0.5F);
            if (this.timer == 8) this.mob.m_5496_(SoundRegistry.MILLING.get(), 1.2F, 1.0F);
            if (this.timer == 12) {
                this.mob.setHidden(true);
                this.poof();
                this.mob.m_5496_(SoundEvents.f_12630_, 1.0F, 0.8F + this.mob.m_217043_().m_188501_() * 0.2F);
            }
            if (this.timer >= 55) {
                this.finish();
                this.mob.setHidden(false);
                this.timer = 0;
                // Clearing target makes m_8045_ fail, so the goal restarts through m_8056_. That
                // method sends a held result that is not itself an input to barrel search.
                this.target = null;
                this.state = State.SEARCH_DST;
            }
        }

        /**
         * Timeline in ticks: 10 sound, 23 insert, 45 end. Afterwards an empty hand leads to a new
         * source search, while anything the barrel refused stays in hand and sends the next start
         * back to barrel search.
         */
        private void deposit() {
            this.timer++;
            this.mob.m_20334_(0, 0, 0);
            if (this.timer == 10) this.mob.m_5496_(SoundRegistry.PUT_INTO_BARREL.get(), 1.0F, 1.0F);
            if (this.timer == 23) this.insert();
            if (this.timer >= 45) {
                this.timer = 0;
                this.target = null;
                this.state = State.SEARCH_SRC; // Start over
            }
        }

        private void insert() {
            if (this.target == null || this.mob.m_21205_().m_41619_()) return;
            BlockEntity be = this.mob.m_9236_().m_7702_(this.target);
            if (be == null) return;
            be.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
                // The real insert works on a copy, and the hand is replaced by the returned
                // remainder, which holds whatever did not fit.
                ItemStack remainder = ItemHandlerHelper.insertItemStacked(handler, this.mob.m_21205_().m_41777_(), false);
                this.mob.m_21008_(InteractionHand.MAIN_HAND, remainder);
                this.mob.m_5496_(SoundEvents.f_11724_, 0.3F, 1.0F);
            });
        }

        private void finish() {
            ItemStack stack = this.mob.m_21205_();
            ItemStack result = MILL_RESULTS.get(stack.m_41720_());
            // Result stacks are copied because MILL_RESULTS holds shared instances; a held item
            // with no mapping is kept unchanged.
            if (result != null) this.mob.m_21008_(InteractionHand.MAIN_HAND, result.m_41777_());
        }

        private void poof() {
            // Particles are spawned only when the level is a ServerLevel; five are sent from 1.2
            // above the mob's base position.
            if (this.mob.m_9236_() instanceof ServerLevel level) {
                level.m_8767_(
                        new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50011_.m_49966_()),
                        this.mob.m_20185_(),
                        this.mob.m_20186_() + 1.2,
                        this.mob.m_20189_(),
                        5, 0.2, 0.2, 0.2, 0.1
                );
            }
        }
    }
}
