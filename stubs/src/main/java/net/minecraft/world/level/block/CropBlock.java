// Stand-in for Minecraft's CropBlock: an aging plant on farmland that grows in light and with bone meal.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends BushBlock implements BonemealableBlock {
    public static final IntegerProperty AGE = new IntegerProperty("age", 0, 7);

    public CropBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }

    protected IntegerProperty m_7959_() {
        return AGE;
    }

    public int m_7419_() {
        return 7;
    }

    /** The item a player picks for this crop; the stand-in has no separate seed item. */
    protected ItemLike m_6404_() {
        return this;
    }

    protected int m_7125_(Level level) {
        return 2 + level.f_46441_.m_188503_(4);
    }

    /** Stand-in rule: 1, plus 3 for farmland right below, plus 0.75 for each farmland around it. */
    protected static float m_52272_(Block block, BlockGetter level, BlockPos pos) {
        // Unlike Minecraft, farmland moisture is ignored, and speed is not halved when the same
        // crop grows in neighbouring rows.
        float speed = 1;
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++)
                if (level.m_8055_(new BlockPos(pos.m_123341_() + dx, pos.m_123342_() - 1, pos.m_123343_() + dz)).m_60713_(Blocks.f_50093_))
                    speed += dx == 0 && dz == 0 ? 3 : 0.75F;
        return speed;
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_60713_(Blocks.f_50093_);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Minecraft also lets the crop stay in darkness when it can see the sky; this stub does
        // not.
        return level.m_45524_(pos, 0) >= 8 && super.m_7898_(state, level, pos);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = state.m_61143_(m_7959_());
        // No Forge crop growth events fire around this step, unlike Forge's CropBlock.
        if (level.m_45524_(pos, 0) >= 9 && age < m_7419_() && random.m_188503_((int) (25 / m_52272_(this, level, pos)) + 1) == 0)
            level.m_7731_(pos, state.m_61124_(m_7959_(), age + 1), 2);
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return state.m_61143_(m_7959_()) < m_7419_();
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        level.m_7731_(pos, state.m_61124_(m_7959_(), Math.min(state.m_61143_(m_7959_()) + m_7125_(level), m_7419_())), 2);
    }
}
