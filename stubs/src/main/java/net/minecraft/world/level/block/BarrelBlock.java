// Stand-in for Minecraft's BarrelBlock: a six-way facing container block with an open flag; no vanilla block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class BarrelBlock extends BaseEntityBlock {
    public static final DirectionProperty f_49042_ = BlockStateProperties.f_61372_;
    public static final BooleanProperty f_49043_ = new BooleanProperty("open");

    public BarrelBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_49042_, Direction.NORTH).m_61124_(f_49043_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_49042_, f_49043_);
    }

    /** The vanilla barrel's block entity is not part of the stand-in. */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return null;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /** Opens toward the placer. */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Only sideways here, while Minecraft's barrel follows the placer's look, up or down too.
        return m_49966_().m_61124_(f_49042_, context.m_8125_().m_122424_());
    }

    /** When the barrel is replaced by another block, its container's contents spill out. */
    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Skips Minecraft's comparator update after spilling the contents.
        if (!newState.m_60713_(this) && level.m_7702_(pos) instanceof Container c) {
            NonNullList<ItemStack> items = NonNullList.m_122780_(c.m_6643_(), ItemStack.f_41583_);
            for (int i = 0; i < items.size(); i++) items.set(i, c.getItem(i));
            Containers.m_19010_(level, pos, items);
        }
    }
}
