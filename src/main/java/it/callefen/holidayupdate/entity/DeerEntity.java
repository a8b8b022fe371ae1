/*
 * Defines a tamable, saddleable, rideable animal whose taming depends on a temper score, plus a
 * digging goal that yields item drops. Feeding REINDEER_MOSS to an animal with m_21824_ false
 * raises temper. While that animal is ridden, m_8119_ periodically rolls against temper to either
 * call m_21828_ for the rider or throw the rider off. Three synced flags (SADDLED, DIGGING,
 * DASHING) are shared state: m_7888_ and m_8119_ drive DASHING, DeerDigGoal drives DIGGING, and
 * m_7023_ and the animation code read them. A saddled rider steers through m_6688_ and m_7023_,
 * with a speed bonus on certain blocks and while dashing.
 */
package it.callefen.holidayupdate.entity;

import it.callefen.holidayupdate.registry.ItemRegistry;
import it.callefen.holidayupdate.registry.SoundRegistry;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ItemSteerable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.Saddleable;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Temper is capped at 100 when raised by feeding, but the increment after a failed taming roll has
 * no cap.
 */
public class DeerEntity extends TamableAnimal implements ItemSteerable, Saddleable, PlayerRideableJumping {
   /**
    * All three keys use the same boolean serializer; their default values are registered in
    * m_8097_, which must run before any getter or setter reads them.
    */
   private static final EntityDataAccessor<Boolean> SADDLED = SynchedEntityData.m_135353_(DeerEntity.class, EntityDataSerializers.f_135035_);
   private static final EntityDataAccessor<Boolean> DIGGING = SynchedEntityData.m_135353_(DeerEntity.class, EntityDataSerializers.f_135035_);
   private static final EntityDataAccessor<Boolean> DASHING = SynchedEntityData.m_135353_(DeerEntity.class, EntityDataSerializers.f_135035_);
   /**
    * Acts as a percentage in the taming roll in m_8119_: a value of 40 succeeds when
    * m_188503_(100) returns 0..39. It is saved under "Temper".
    */
   private int temper = 0;
   /**
    * Counts ticks of a ride on the branch of m_8119_ where f_46443_ is false. It resets only after
    * a roll, so a count left over from an earlier ride carries into the next one. It is not saved.
    */
   private int riddenTicks;
   /**
    * Both are set together by m_7888_ and each drops by one per m_8119_ call; neither is written
    * to the tag, so a reload clears any dash.
    */
   private int dashTimer;
   private int dashCooldown;
   /**
    * These are started or stopped only in the f_46443_ branch of m_8119_, which leaves exactly one
    * of the four running after each pass.
    */
   public final AnimationState idleState = new AnimationState();
   public final AnimationState digState = new AnimationState();
   public final AnimationState walkState = new AnimationState();
   public final AnimationState runState = new AnimationState();

   public DeerEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
      super(entityType, level);
      this.m_274367_(1.0F);
   }

   /**
    * Starts from TamableAnimal.m_21552_() and overrides four attributes. The 0.25 given to
    * f_22279_ is read back in m_7023_ as the ridden base speed.
    */
   public static AttributeSupplier.Builder createAttributes() {
      return TamableAnimal.m_21552_()
              .m_22268_(Attributes.f_22276_, 15.0)
              .m_22268_(Attributes.f_22279_, 0.25)
              .m_22268_(Attributes.f_22281_, 2.0)
              .m_22268_(Attributes.f_22288_, 0.7);
   }

   /**
    * True only for REINDEER_MOSS stacks. m_6071_ uses it both to pick the feeding branch and to
    * exclude moss from the saddled mount check.
    */
   public boolean m_6898_(ItemStack stack) {
      return stack.m_150930_(ItemRegistry.REINDEER_MOSS.get());
   }

   @Nullable
   public AgeableMob m_142606_(@NotNull ServerLevel serverLevel, @NotNull AgeableMob other) {
      // The offspring's type comes from this entity's own m_6095_. When creation succeeds, only
      // this parent's m_21805_ value is copied, and the other parent is not read.
      DeerEntity baby = (DeerEntity)this.m_6095_().m_20615_(serverLevel);
      if (baby != null) {
         baby.m_7105_(true);
         baby.m_21816_(this.m_21805_());
      }

      return baby;
   }

   protected void m_8099_() {
      // Lower numbers take precedence. The two AvoidEntityGoals share priority 6.
      this.f_21345_.m_25352_(0, new FloatGoal(this));
      this.f_21345_.m_25352_(1, new PanicGoal(this, 1.5));
      this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0));
      this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2, Ingredient.m_43929_(ItemRegistry.REINDEER_MOSS.get()), false));
      this.f_21345_.m_25352_(4, new DeerDigGoal(this));
      this.f_21345_.m_25352_(6, new AvoidEntityGoal(this, Wolf.class, 16.0F, 1.6, 1.4));
      // Players are avoided only while m_21824_ is false, and only if they are m_20142_ or the
      // m_165925_ of their m_20184_ exceeds 0.1.
      this.f_21345_.m_25352_(6, new AvoidEntityGoal(this, Player.class, 16.0F, 1.6, 1.4, (entity) -> {
         return !this.m_21824_() && (entity.m_20142_() || entity.m_20184_().m_165925_() > 0.1);
      }));
      this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0));
      this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 6.0F));
      this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));
   }

   public void m_146924_(boolean value) {
      super.m_146924_(value);
   }

   /**
    * The checks run in a fixed order: the four listed items, then moss, then the empty-hand mount,
    * then the saddle item, then the saddled mount, and finally super. The first branch that
    * returns wins.
    */
   public InteractionResult m_6071_(@NotNull Player player, @NotNull InteractionHand hand) {
      ItemStack stack = player.m_21120_(hand);

      // Any of these four items returns here whatever happens, so holding one never mounts or
      // saddles. At full health (m_21223_ not below m_21233_) the result is PASS and nothing is
      // consumed.
      if (stack.m_150930_(Items.f_42780_) || stack.m_150930_(Items.f_42410_) || stack.m_150930_(Items.f_42405_) || stack.m_150930_(Items.f_42501_)) {
         if (this.m_21223_() < this.m_21233_()) {
            this.m_5634_(3.0F);
            // One item is consumed unless the player's m_150110_().f_35937_ is set; the same test
            // guards every consumption below.
            if (!player.m_150110_().f_35937_) {
               stack.m_41774_(1);
            }

            this.m_146852_(GameEvent.f_157806_, this);
            this.m_5496_(SoundEvents.f_11912_, 1.0F, 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
            this.crumbs(stack);
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
         }
         return InteractionResult.PASS;
      }else if (m_6898_(stack)){
         int heal = 5;
         if (!this.m_21824_()) {
            if (!player.m_150110_().f_35937_) {
               stack.m_41774_(1);
            }

            if (this.m_21223_() < this.m_21233_()) {
               this.m_5634_(heal);
            }

            // Adds 15..24. For example, temper 90 plus 20 gives 110, which is clamped to 100.
            this.temper += 15 + this.f_19796_.m_188503_(10);
            if (this.temper > 100) this.temper = 100;

            this.m_5496_(SoundEvents.f_11912_, 1.0F, 1.0F);
            this.crumbs(stack);
            // There is one chance in three of broadcasting entity event byte 7, the same byte sent
            // by m_8119_ when taming succeeds.
            if (this.f_19796_.m_188503_(3) == 0) {
               this.m_9236_().m_7605_(this, (byte) 7);
            }

            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
         } else {
            // When m_21824_ is true, moss first ages an m_6162_ animal by AgeableMob.m_216967_ of
            // its negated m_146764_. Otherwise it heals when hurt, or calls m_27595_ when
            // m_146764_ is 0 and m_27593_ is false. If none of these apply, control falls through
            // to the checks below.
            if (this.m_6162_()) {
               this.m_142075_(player, hand, stack);
               this.m_146740_(AgeableMob.m_216967_(-this.m_146764_()), true);
               return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }

            if (this.m_21223_() < this.m_21233_()) {
               this.m_5634_(heal);
               if (!player.m_150110_().f_35937_) stack.m_41774_(1);
               this.m_146852_(GameEvent.f_157806_, this);
               this.crumbs(stack);
               return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }

            if (this.m_21824_() && this.m_146764_() == 0 && !this.m_27593_()) {
               this.m_142075_(player, hand, stack);
               this.m_27595_(player);
               return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
         }
      }

      // m_6741_ is m_6084_ && !m_6162_ && m_21824_. So for a living adult this branch is reached
      // only while m_21824_ is false: an empty hand without m_36341_ mounts the player for the
      // taming ride.
      if (!this.m_6162_() && !this.m_6741_()) {
         if (stack.m_41619_() && !player.m_36341_()) {
            // The mount happens only where f_46443_ is false, but both sides return the same
            // m_19078_ result so the interaction agrees.
            if (!this.m_9236_().f_46443_) {
               player.m_20329_(this);
            }

            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
         }
      }

      // The saddle item (Items.f_42450_, which m_5907_ drops back) is accepted only by an adult
      // with m_21824_ true that is not already saddled.
      if (!this.m_6162_() && this.m_21824_() && !this.m_6254_() && stack.m_150930_(Items.f_42450_)) {
         this.m_5853_(SoundSource.NEUTRAL);
         if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
         }

         return InteractionResult.m_19078_(this.m_9236_().f_46443_);
      }

      // Moss that matched no feeding case above is excluded here, so it passes to super instead of
      // mounting.
      if (!this.m_6162_() && this.m_21824_() && this.m_6254_() && !player.m_36341_() && !m_6898_(stack)) {
         if (!this.m_9236_().f_46443_) {
            player.m_20329_(this);
         }

         return InteractionResult.m_19078_(this.m_9236_().f_46443_);
      }

      return super.m_6071_(player, hand);
   }

   /**
    * Has effect only when f_46443_ is set. Five item particles start at a local offset 0.6 ahead,
    * ±0.15 sideways and 0.3..0.9 down. That offset is rotated by the negated pitch (m_146909_) and
    * yaw (m_146908_) converted from degrees, then moved to m_20185_, m_20188_, m_20189_.
    */
   private void crumbs(@NotNull ItemStack stack) {
      if (this.m_9236_().f_46443_) {
         for (int i = 0; i < 5; ++i) {
            // The upward speed is 0.1..0.2, and another 0.05 is added when the particle is
            // spawned.
            Vec3 velocity = new Vec3((this.f_19796_.m_188501_() - 0.5) * 0.1, Math.random() * 0.1 + 0.1, 0.0);
            velocity = velocity.m_82496_(-this.m_146909_() * (float) (Math.PI / 180.0));
            velocity = velocity.m_82524_(-this.m_146908_() * (float) (Math.PI / 180.0));
            double offsetY = -this.f_19796_.m_188501_() * 0.6 - 0.3;
            Vec3 particlePos = new Vec3((this.f_19796_.m_188501_() - 0.5) * 0.3, offsetY, 0.6);
            particlePos = particlePos.m_82496_(-this.m_146909_() * (float) (Math.PI / 180.0));
            particlePos = particlePos.m_82524_(-this.m_146908_() * (float) (Math.PI / 180.0));
            particlePos = particlePos.m_82520_(this.m_20185_(), this.m_20188_(), this.m_20189_());
            this.m_9236_().m_7106_(new ItemParticleOption(ParticleTypes.f_123752_, stack), particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, velocity.f_82479_, velocity.f_82480_ + 0.05, velocity.f_82481_);
         }
      }

   }

   public void m_8119_() {
      super.m_8119_();
      // Both counters tick on both sides. For example, after m_7888_(50) the dash lasts 100 ticks
      // and the next one is allowed after 200.
      if (this.dashCooldown > 0) {
         --this.dashCooldown;
      }

      if (this.dashTimer > 0) {
         --this.dashTimer;
         // DASHING is cleared only on the tick the timer goes from 1 to 0. A timer set to 0 by
         // m_7888_ never passes through here, but in that case DASHING was already set to false.
         if (this.dashTimer == 0) {
            this.setDashing(false);
         }
      }

      if (this.m_9236_().f_46443_) {
         if (this.isDigging()) {
            this.digState.m_216982_(this.f_19797_);
            this.idleState.m_216973_();
            this.walkState.m_216973_();
            this.runState.m_216973_();
         } else {
            this.digState.m_216973_();
            // Any horizontal motion above 1.0E-6 counts as moving. Running is chosen over walking
            // when m_20142_ is true or DASHING is set.
            boolean isMoving = this.m_20184_().m_165925_() > 1.0E-6;
            if (!isMoving) {
               this.walkState.m_216973_();
               this.runState.m_216973_();
               this.idleState.m_216982_(this.f_19797_);
            } else {
               this.idleState.m_216973_();
               if (!this.m_20142_() && !this.isDashing()) {
                  this.walkState.m_216982_(this.f_19797_);
                  this.runState.m_216973_();
               } else {
                  this.runState.m_216982_(this.f_19797_);
                  this.walkState.m_216973_();
               }
            }
         }
      } else if (!this.m_21824_() && !this.m_20197_().isEmpty() && this.m_20197_().get(0) instanceof Player player) {
         ++this.riddenTicks;
         // After 60 ridden ticks, each tick has a 1-in-20 chance to roll. With temper 0 the roll
         // always fails, because the temper > 0 test short-circuits.
         if (this.riddenTicks > 60 && this.f_19796_.m_188503_(20) == 0) {
            if (this.temper > 0 && this.f_19796_.m_188503_(100) < this.temper) {
               this.m_21828_(player);
               this.m_9236_().m_7605_(this, (byte)7);
               this.m_5496_(SoundEvents.f_11973_, 1.0F, 1.0F);
            } else {
               // A failed roll throws the rider off and raises temper by 5..9 with no cap, so
               // repeated failures make later rolls more likely.
               this.buck(player);
               this.smoke();
               this.temper += 5 + this.f_19796_.m_188503_(5);
               this.m_5496_(SoundEvents.f_11972_, 1.0F, 1.0F);
            }

            this.riddenTicks = 0;
         }
      }

   }

   /**
    * All three flags start false.
    */
   protected void m_8097_() {
      super.m_8097_();
      this.f_19804_.m_135372_(SADDLED, false);
      this.f_19804_.m_135372_(DIGGING, false);
      this.f_19804_.m_135372_(DASHING, false);
   }

   /**
    * Only the saddle flag and temper are stored. DIGGING, DASHING, riddenTicks and the dash
    * counters restart from their defaults after loading.
    */
   public void m_7380_(@NotNull CompoundTag tag) {
      super.m_7380_(tag);
      tag.m_128379_("Saddle", this.m_6254_());
      tag.m_128405_("Temper", this.temper);
   }

   public void m_7378_(@NotNull CompoundTag tag) {
      super.m_7378_(tag);
      this.setSaddled(tag.m_128471_("Saddle"));
      this.temper = tag.m_128451_("Temper");
   }

   public boolean isDigging() {
      return this.f_19804_.m_135370_(DIGGING);
   }

   public void setDigging(boolean val) {
      this.f_19804_.m_135381_(DIGGING, val);
   }

   public boolean isDashing() {
      return this.f_19804_.m_135370_(DASHING);
   }

   public void setDashing(boolean val) {
      this.f_19804_.m_135381_(DASHING, val);
   }

   /**
    * The rider is detached with m_8127_ and then placed 0.5 blocks along the body angle f_20883_.
    * At 90 degrees, sin is 1 and cos is 0, so x grows by 0.5 and z is unchanged.
    */
   private void buck(@NotNull Entity rider) {
      rider.m_8127_();
      float sin = Mth.m_14031_(this.f_20883_ * ((float)Math.PI / 180F));
      float cos = Mth.m_14089_(this.f_20883_ * ((float)Math.PI / 180F));
      rider.m_6034_(this.m_20185_() + 0.5F * sin, this.m_20186_(), this.m_20189_() - 0.5F * cos);
   }

   /**
    * Sends entity event byte 6 only where f_46443_ is false.
    */
   private void smoke() {
      if (!this.m_9236_().f_46443_) {
         this.m_9236_().m_7605_(this, (byte)6);
      }

   }

   public boolean m_6741_() {
      return this.m_6084_() && !this.m_6162_() && this.m_21824_();
   }

   /**
    * A null source saddles silently; otherwise the sound f_12034_ plays at volume 0.5 in that
    * source.
    */
   public void m_5853_(@Nullable SoundSource src) {
      this.setSaddled(true);
      if (src != null) {
         this.m_9236_().m_6269_(null, this, SoundEvents.f_12034_, src, 0.5F, 1.0F);
      }

   }

   public boolean m_6254_() {
      return this.f_19804_.m_135370_(SADDLED);
   }

   public void setSaddled(boolean val) {
      this.f_19804_.m_135381_(SADDLED, val);
   }

   /**
    * Used only when m_20363_(rider) is true. The seat sits 0.22 behind along f_20883_ and sways
    * sideways by up to 0.06×walkSpeed. Height adds m_6048_, the rider's m_6049_, 0.1, a bob of up
    * to 0.08×walkSpeed, and a 0.005 breathing term that fades to nothing once walkSpeed reaches 1.
    * At angle 0 the result is x + sway, z − 0.22.
    */
   protected void m_19956_(@NotNull Entity rider, @NotNull Entity.MoveFunction cb) {
      if (this.m_20363_(rider)) {
         double back = -0.22;
         double baseH = 0.1;
         float walkPos = this.f_267362_.m_267756_();
         float walkSpeed = this.f_267362_.m_267731_();
         double bob = Math.sin(walkPos * 1.0F) * 0.08 * walkSpeed;
         double sway = Math.cos(walkPos * 0.5F) * 0.06 * walkSpeed;
         double breath = Math.sin(this.f_19797_ * 0.1) * 0.005 * (1.0F - Math.min(1.0F, walkSpeed));
         double rad = this.f_20883_ * (float)(Math.PI / 180.0);
         double sin = Math.sin(rad);
         double cos = Math.cos(rad);
         double x = this.m_20185_() - sin * back + cos * sway;
         double z = this.m_20189_() + cos * back + sin * sway;
         double y = this.m_20186_() + this.m_6048_() + rider.m_6049_() + baseH + bob + breath;
         cb.m_20372_(rider, x, y, z);
      } else {
         super.m_19956_(rider, cb);
      }

   }

   /**
    * Lowers the seat height used above by 0.1.
    */
   public double m_6048_() {
      return super.m_6048_() - 0.1;
   }

   /**
    * Adds the saddle item Items.f_42450_ to the super drops only when SADDLED is set.
    */
   protected void m_5907_() {
      super.m_5907_();
      if (this.m_6254_()) {
         this.m_19998_(Items.f_42450_);
      }

   }

   /**
    * Unsaddled, this returns null. That is why the taming ride in m_8119_ never reaches the
    * steering branch of m_7023_.
    */
   @Nullable
   public LivingEntity m_6688_() {
      if (this.m_6254_()) {
         Entity passenger = this.m_146895_();
         if (passenger instanceof LivingEntity) {
            return (LivingEntity)passenger;
         }
      }

      return null;
   }

   /**
    * Blocks.f_152499_ skips the super call entirely; every other block state goes through it.
    */
   protected void m_6763_(BlockState state) {
      if (!state.m_60713_(Blocks.f_152499_)) {
         super.m_6763_(state);
      }

   }

   public boolean m_142079_() {
      return false;
   }

   /**
    * Power is clamped to 0..100, and the dash starts only when saddled and the cooldown has run
    * out. For example, 150 becomes 100, giving a timer of 200 and a cooldown of 300. Power −5
    * gives a timer of 0 and a cooldown of 100, leaves DASHING false, and still plays the sound.
    */
   public void m_7888_(int power) {
      if (power < 0) {
         power = 0;
      }

      if (power >= 100) {
         power = 100;
      }

      if (this.dashCooldown <= 0 && this.m_6254_()) {
         this.dashTimer = power * 2;
         this.dashCooldown = this.dashTimer + 100;
         this.setDashing(this.dashTimer > 0);
         this.m_5496_(SoundEvents.f_244538_, 1.0F, 1.0F);
      }

   }

   /**
    * Checks the same two conditions that m_7888_ requires before starting a dash.
    */
   public boolean m_7132_() {
      return this.m_6254_() && this.dashCooldown <= 0;
   }

   public void m_7199_(int deltaTick) {
   }

   public void m_8012_() {
   }

   public void m_7023_(@NotNull Vec3 vec) {
      // While DIGGING is set, active navigation is stopped and only a zero vector is passed on, so
      // the animal stays in place during the dig.
      if (this.isDigging()) {
         if (this.m_21573_().m_26572_()) {
            this.m_21573_().m_26573_();
         }

         super.m_7023_(Vec3.f_82478_);
      } else {
         BlockState below = this.m_9236_().m_8055_(this.m_20183_().m_7495_());
         BlockState at = this.m_9236_().m_8055_(this.m_20183_());
         // This flag covers three blocks below the position and one at it; it gives a 1.3× bonus
         // both ridden and unridden.
         boolean isOnSnow = below.m_60713_(Blocks.f_50127_) || below.m_60713_(Blocks.f_50125_) || below.m_60713_(Blocks.f_152499_) || at.m_60713_(Blocks.f_50125_);
         if (this.m_6084_()) {
            LivingEntity rider = this.m_6688_();
            if (this.m_6254_() && rider != null) {
               // The rider's yaw is copied to body and head and half the rider's pitch is used, so
               // the animal faces wherever the rider looks.
               this.m_146922_(rider.m_146908_());
               this.f_19859_ = this.m_146908_();
               this.m_146926_(rider.m_146909_() * 0.5F);
               this.m_19915_(this.m_146908_(), this.m_146909_());
               this.f_20883_ = this.m_146908_();
               this.f_20885_ = this.f_20883_;
               float strafe = rider.f_20900_ * 0.5F;
               float forward = rider.f_20902_;
               // Backward input is cut to a quarter and strafe is halved.
               if (forward <= 0.0F) {
                  forward *= 0.25F;
               }

               // The multipliers stack. From the 0.25 attribute, 0.25 × 1.3 × 3 = 0.975 while
               // dashing on those blocks.
               float speed = (float)this.m_21133_(Attributes.f_22279_);
               if (isOnSnow) {
                  speed *= 1.3F;
               }

               if (this.isDashing()) {
                  speed *= 3.0F;
               }

               // Both branches call the same code. If neither condition holds, no movement is
               // applied, but the method still returns without running the unridden path.
               if (this.m_6109_()) {
                  this.m_7910_(speed);
                  super.m_7023_(new Vec3(strafe, vec.f_82480_, forward));
               } else if (rider instanceof Player) {
                  this.m_7910_(speed);
                  super.m_7023_(new Vec3(strafe, vec.f_82480_, forward));
               }

               this.m_267651_(true);
               return;
            }
         }

         if (isOnSnow) {
            vec = vec.m_82490_(1.3);
         }

         super.m_7023_(vec);
      }
   }

   public boolean m_6746_() {
      return false;
   }

   @Nullable
   protected SoundEvent m_7515_() {
      return SoundRegistry.DEER_AMBIENT.get();
   }

   @Nullable
   protected SoundEvent m_7975_(@NotNull DamageSource src) {
      return SoundRegistry.DEER_HURT.get();
   }

   @Nullable
   protected SoundEvent m_5592_() {
      return SoundRegistry.DEER_DEATH.get();
   }

   /**
    * Holds its own per-instance state, which is not saved. dugSpots keeps the last 20 dug
    * positions so they are not picked again until pushed out. lastDigEnd drives the cooldown.
    * Claiming MOVE, LOOK and JUMP keeps other goals using those flags from running during a dig.
    */
   static class DeerDigGoal extends Goal {
      private final DeerEntity deer;
      private final Deque<BlockPos> dugSpots = new ArrayDeque<>(20);
      private int timer;
      private long lastDigEnd;
      private static final long DIG_COOLDOWN = 9600L;

      public DeerDigGoal(DeerEntity deer) {
         this.deer = deer;
         this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
      }

      public boolean m_8036_() {
         // The cooldown counts in game time: DIG_COOLDOWN is 9600 ticks. A lastDigEnd of 0 means the
         // goal has never finished, so the first dig is not held back.
         if (this.deer.m_9236_().m_46467_() - this.lastDigEnd < DIG_COOLDOWN && this.lastDigEnd != 0L) {
            return false;
         } else if (!this.deer.m_20069_() && !this.deer.m_21523_() && this.deer.m_20202_() == null && this.deer.m_20197_().isEmpty()) {
            if (this.deer.m_6162_()) {
               return false;
            } else {
               BlockPos below = this.deer.m_20183_().m_7495_();
               BlockPos feet = this.deer.m_20183_();
               if (!this.dugSpots.contains(below) && !this.dugSpots.contains(feet)) {
                  // Since f_50125_ is also in isDiggable, the second test always holds when the
                  // first does. Either path then has a 1-in-200 chance per check.
                  if (this.deer.m_9236_().m_8055_(feet).m_60713_(Blocks.f_50125_) && this.isDiggable(this.deer.m_9236_().m_8055_(feet))) {
                     return this.deer.m_217043_().m_188503_(200) == 0;
                  } else {
                     return this.isDiggable(this.deer.m_9236_().m_8055_(below)) && this.deer.m_217043_().m_188503_(200) == 0;
                  }
               } else {
                  return false;
               }
            }
         } else {
            return false;
         }
      }

      /**
       * The dig lasts 65 ticks. Navigation is stopped, the move control targets the current
       * position at speed 0, and horizontal motion is zeroed while vertical motion is kept.
       */
      public void m_8056_() {
         this.timer = 65;
         this.deer.setDigging(true);
         this.deer.m_21573_().m_26573_();
         this.deer.m_21566_().m_6849_(this.deer.m_20185_(), this.deer.m_20186_(), this.deer.m_20189_(), 0.0);
         this.deer.m_20334_(0.0, this.deer.m_20184_().f_82480_, 0.0);
      }

      /**
       * Runs however the goal ends, whether the timer ran out or a passenger mounted, so DIGGING
       * is always cleared and the cooldown always starts.
       */
      public void m_8041_() {
         this.deer.setDigging(false);
         this.lastDigEnd = this.deer.m_9236_().m_46467_();
      }

      public boolean m_8045_() {
         return this.timer > 0 && this.deer.m_20197_().isEmpty();
      }

      /**
       * The timer is decremented before the test, so from 65 it reaches 20 on the 45th call. The
       * dig effect lands there, and the goal runs 20 more ticks.
       */
      public void m_8037_() {
         --this.timer;
         this.deer.m_21573_().m_26573_();
         if (this.timer == 20) {
            BlockPos dugPos = this.deer.m_20183_().m_7495_();
            BlockPos feet = this.deer.m_20183_();
            BlockState stateBelow = this.deer.m_9236_().m_8055_(dugPos);
            BlockState stateAtFeet = this.deer.m_9236_().m_8055_(feet);
            boolean found = false;
            BlockState dugState = stateBelow;
            // The block below is preferred, unless a snow layer at the feet covers it, as in
            // m_8036_. The block at the feet is used otherwise only when the one below does not
            // qualify, and then dugPos is moved to it so the effect and the memory point at the dug spot.
            if (this.isDiggable(stateBelow) && !stateAtFeet.m_60713_(Blocks.f_50125_)) {
               found = true;
            } else if (this.isDiggable(stateAtFeet)) {
               dugState = stateAtFeet;
               found = true;
               dugPos = feet;
            }

            // The dug block itself is never changed. Only the level event, an optional drop and
            // the memory entry result.
            if (found) {
               this.deer.m_9236_().m_46796_(2001, dugPos, Block.m_49956_(dugState));
               // Drops happen only when m_21824_ is true. On the three listed blocks, each of the
               // four items has a 1/4 chance from two coin flips. Otherwise it is moss or
               // Items.f_42461_ at 1/2 each.
               if (this.deer.m_21824_()) {
                  ItemStack drop = ItemStack.f_41583_;
                  boolean snow = dugState.m_60713_(Blocks.f_50125_) || dugState.m_60713_(Blocks.f_152499_) || dugState.m_60713_(Blocks.f_50127_);
                  if (snow) {
                     if (this.deer.m_9236_().f_46441_.m_188499_()) {
                        if (this.deer.m_9236_().f_46441_.m_188499_()) {
                           drop = new ItemStack(Items.f_42780_);
                        } else {
                           drop = new ItemStack(ItemRegistry.REINDEER_MOSS.get());
                        }
                     } else if (this.deer.m_9236_().f_46441_.m_188499_()) {
                        drop = new ItemStack(Items.f_41953_);
                     } else {
                        drop = new ItemStack(Items.f_41952_);
                     }
                  } else if (this.deer.m_9236_().f_46441_.m_188499_()) {
                     drop = new ItemStack(ItemRegistry.REINDEER_MOSS.get());
                  } else {
                     drop = new ItemStack(Items.f_42461_);
                  }

                  if (!drop.m_41619_()) {
                     this.deer.m_19983_(drop);
                  }
               }

               // The spot is remembered whether or not anything dropped. On the 21st entry the
               // oldest is removed, keeping 20.
               this.dugSpots.addLast(dugPos);
               if (this.dugSpots.size() > 20) {
                  this.dugSpots.removeFirst();
               }
            }
         }

      }

      /**
       * Accepts exactly nine block types, including all three that m_7023_ gives the speed bonus
       * below the position.
       */
      private boolean isDiggable(@NotNull BlockState state) {
         return state.m_60713_(Blocks.f_152544_) || state.m_60713_(Blocks.f_50125_) || state.m_60713_(Blocks.f_50127_) || state.m_60713_(Blocks.f_152499_) || state.m_60713_(Blocks.f_50440_) || state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_50546_) || state.m_60713_(Blocks.f_50599_) || state.m_60713_(Blocks.f_50079_);
      }
   }
}
