/*
 * Defines a two-block-tall crop that grows from age 0 to 3 on a fixed set of ground blocks. From
 * age 1 on, it keeps an upper half stacked on the lower one. The lower half owns growth: random
 * ticks and bone meal both go through growGinger, which writes the new age into the lower state
 * and then creates or updates the upper half with the same age. Neighbour updates keep the pair
 * consistent, dropping either half whose partner is gone and copying the lower half's age into the
 * upper one. The upper half draws no model and skips the inherited drop handling, so the pair acts
 * as one plant.
 */
package it.callefen.holidayupdate.blocks;

import it.callefen.holidayupdate.registry.ItemRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SuspiciousEffectHolder;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class GingerCropBlock extends CropBlock implements SuspiciousEffectHolder {
    /**
     * Ages run from 0 up to the cap of 3 set by m_7419_. Age 0 is a single short sprout, and any
     * higher age has an upper half.
     */
    public static final IntegerProperty AGE = BlockStateProperties.f_61407_;
    /**
     * Tells the two halves apart; growth keeps the same AGE value on both halves.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;

    /**
     * Half-height box, used only for an age 0 lower half.
     */
    private static final VoxelShape SHAPE_SMALL = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 8.0D, 16.0D);
    private static final VoxelShape SHAPE_LOWER = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    private static final VoxelShape SHAPE_UPPER = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    public GingerCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New placements start as an age 0 lower half with nothing above.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(this.m_7959_(), 0).m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    protected ItemLike m_6404_() {
        return ItemRegistry.GINGER_ROOT.get();
    }

    /**
     * An age 0 sprout is 8 of 16 units tall. The lower half at ages 1 to 3 and the upper half both
     * fill a full block.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            return SHAPE_UPPER;
        } else {
            return state.m_61143_(AGE) == 0 ? SHAPE_SMALL : SHAPE_LOWER;
        }
    }

    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        // Only the three listed blocks are accepted as ground.
        return state.m_60713_(Blocks.f_50093_) || state.m_60713_(Blocks.f_50440_) || state.m_60713_(Blocks.f_50599_);
    }

    public RenderShape m_7514_(BlockState state) {
        // The upper half is INVISIBLE, so the lower half's model is the only one drawn for the
        // pair.
        return state.m_61143_(HALF) == DoubleBlockHalf.UPPER
                ? RenderShape.INVISIBLE
                : RenderShape.MODEL;
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Runs only when this block replaces a different block, not when an existing crop just
        // changes state, so a crop placed above age 0 gets its top added once.
        if (!state.m_60713_(oldState.m_60734_())) {
            if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER && state.m_61143_(AGE) > 0) {
                BlockPos abovePos = pos.m_7494_();
                // The upper half is placed only into air.
                if (level.m_8055_(abovePos).m_60795_()) {
                    level.m_7731_(abovePos, state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
                }
            }
        }
    }

    /**
     * An upper half whose block below is not this crop's lower half becomes Blocks.f_50016_. An
     * upper half whose age differs from the lower half takes the lower half's age, so a lower half
     * at 2 under an upper half at 1 gives an upper half at 2. A lower half above age 0 whose block
     * above is not its upper half also becomes Blocks.f_50016_, as does any lower half that fails
     * its support check.
     */
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos pos, BlockPos currentPos) {
        DoubleBlockHalf half = state.m_61143_(HALF);
        int age = state.m_61143_(AGE);

        if (half == DoubleBlockHalf.UPPER) {
            if (facing == Direction.DOWN) {
                if (!facingState.m_60713_(this) || facingState.m_61143_(HALF) != DoubleBlockHalf.LOWER) {
                    return Blocks.f_50016_.m_49966_();
                }
                if (facingState.m_61143_(AGE) != age) {
                    return state.m_61124_(AGE, facingState.m_61143_(AGE));
                }
            }
        } else {
            // An age 0 lower half has no top, so updates from above don't matter to it.
            if (age > 0 && facing == Direction.UP) {
                if (!facingState.m_60713_(this) || facingState.m_61143_(HALF) != DoubleBlockHalf.UPPER) {
                    return Blocks.f_50016_.m_49966_();
                }
            }
            if (!state.m_60710_(level, pos)) {
                return Blocks.f_50016_.m_49966_();
            }
        }
        return super.m_7417_(state, facing, facingState, level, pos, currentPos);
    }

    /**
     * An upper half stands only on this crop's lower half. A lower half needs the inherited check
     * to pass and, from age 1 on, either air above or its own upper half there; an age 0 sprout
     * ignores what is above.
     */
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            BlockState below = level.m_8055_(pos.m_7495_());
            return below.m_60713_(this) && below.m_61143_(HALF) == DoubleBlockHalf.LOWER;
        } else {
            BlockState above = level.m_8055_(pos.m_7494_());
            boolean hasSpaceAbove = above.m_60795_() || (above.m_60713_(this) && above.m_61143_(HALF) == DoubleBlockHalf.UPPER);
            return super.m_7898_(state, level, pos) && (state.m_61143_(AGE) == 0 || hasSpaceAbove);
        }
    }

    public void m_213646_(BlockState state, ServerLevel level, BlockPos pos, ItemStack stack, boolean dropExperience) {
        // The upper half skips the inherited handling, so it runs once per plant, from the lower
        // half.
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            return;
        }
        super.m_213646_(state, level, pos, stack, dropExperience);
    }

    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // On the server, when m_7500_ holds for the player breaking the upper half, the lower half
        // is cleared first so both halves go together.
        if (!level.f_46443_ && player.m_7500_() && state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            BlockPos posBelow = pos.m_7495_();
            BlockState stateBelow = level.m_8055_(posBelow);
            if (stateBelow.m_60713_(this) && stateBelow.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                level.m_7731_(posBelow, Blocks.f_50016_.m_49966_(), 35);
            }
        }
        super.m_5707_(level, pos, state, player);
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Only the lower half grows on its own; the upper half follows through growGinger.
        if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            // Growth needs the level's reading for the block above, queried with 0, to be at least
            // 9.
            if (level.m_45524_(pos.m_7494_(), 0) >= 9) {
                int currentAge = state.m_61143_(AGE);
                // As with bone meal, an age 0 crop grows only with air above for its top.
                if (this.m_7370_(level, pos, state, false)) {
                    float speed = m_52272_(this, level, pos);

                    // A higher speed gives a smaller bound and so more frequent growth. Speed 5
                    // gives 25 / 5 + 1 = 6, a one in six chance per call, while speed 1 gives a
                    // one in 26 chance.
                    if (random.m_188503_((int)(25.0F / speed) + 1) == 0) {
                        // Grows one stage at a time; m_7370_ has already ruled out age 3.
                        growGinger(level, pos, state, currentAge + 1);
                    }
                }
            }
        }
    }

    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        // The jump from m_7125_ is capped at m_7419_: age 2 with a jump of 2 gives min(4, 3) = 3.
        // An upper half passes its growth to the lower half below it.
        int nextAge = Math.min(state.m_61143_(AGE) + m_7125_(level), this.m_7419_());
        if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            growGinger(level, pos, state, nextAge);
        } else {
            BlockPos below = pos.m_7495_();
            BlockState stateBelow = level.m_8055_(below);
            if (stateBelow.m_60713_(this) && stateBelow.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                growGinger(level, below, stateBelow, nextAge);
            }
        }
    }

    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        // Ages 1 and 2 can still grow and age 3 cannot, so a full-grown crop returns false.
        if (state.m_61143_(AGE) == 0) {
            return level.m_8055_(pos.m_7494_()).m_60795_();
        } else {
            return state.m_61143_(AGE) < this.m_7419_();
        }
    }

    /**
     * The lower half is always written first, then the top. A sprout going from 0 to above 0 gets
     * a new upper half only if the space above is air. A crop already above 0 has its existing
     * upper half set to the same age, and a missing top is not recreated here. With newAge 0
     * nothing above is touched.
     */
    private void growGinger(ServerLevel level, BlockPos posLower, BlockState stateLower, int newAge) {
        BlockPos posUpper = posLower.m_7494_();
        int oldAge = stateLower.m_61143_(AGE);

        level.m_7731_(posLower, stateLower.m_61124_(AGE, newAge), 2);

        if (oldAge == 0 && newAge > 0) {
            if (level.m_8055_(posUpper).m_60795_()) {
                level.m_7731_(posUpper, stateLower.m_61124_(AGE, newAge).m_61124_(HALF, DoubleBlockHalf.UPPER), 2);
            }
        } else if (newAge > 0) {
            BlockState stateUpper = level.m_8055_(posUpper);
            if (stateUpper.m_60713_(this) && stateUpper.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                level.m_7731_(posUpper, stateUpper.m_61124_(AGE, newAge), 2);
            }
        }
    }

    public int m_7419_() {
        // Highest age; at 3 both random and bone meal growth stop.
        return 3;
    }

    protected IntegerProperty m_7959_() {
        return AGE;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // AGE and HALF must both be registered here for the state changes this class makes on
        // them.
        builder.m_61104_(AGE, HALF);
    }

    /**
     * Together with the 180 returned below, this is the effect the crop supplies through
     * SuspiciousEffectHolder.
     */
    public @NotNull MobEffect m_53521_() {
        return MobEffects.f_19618_;
    }

    public int m_53522_() {
        return 180;
    }
}
