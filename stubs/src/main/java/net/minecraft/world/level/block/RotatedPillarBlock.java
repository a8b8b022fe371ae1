// Stand-in for Minecraft's RotatedPillarBlock: a log-like block lying along the axis of the clicked face.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Rotation is not overridden, so quarter turns keep the axis, unlike Minecraft, which swaps X and
 * Z on them.
 */
public class RotatedPillarBlock extends Block {
    public static final EnumProperty<Direction.Axis> f_55923_ = new EnumProperty<>("axis", List.of(Direction.Axis.values()));

    public RotatedPillarBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_55923_, Direction.Axis.Y));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_55923_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction face = context.m_43719_();
        Direction.Axis axis = face == Direction.UP || face == Direction.DOWN ? Direction.Axis.Y
                : face == Direction.EAST || face == Direction.WEST ? Direction.Axis.X : Direction.Axis.Z;
        return m_49966_().m_61124_(f_55923_, axis);
    }
}
