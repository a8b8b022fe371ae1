// Stand-in for Minecraft's BlockStateProperties: the shared property objects the mod and blocks use.
package net.minecraft.world.level.block.state.properties;

import static net.minecraft.core.Direction.*;

import java.util.List;

public class BlockStateProperties {
    public static final DirectionProperty f_61372_ = new DirectionProperty("facing", NORTH, EAST, SOUTH, WEST, UP, DOWN);
    public static final DirectionProperty f_61374_ = new DirectionProperty("facing", NORTH, EAST, SOUTH, WEST);
    public static final EnumProperty<DoubleBlockHalf> f_61401_ = new EnumProperty<>("half", List.of(DoubleBlockHalf.values()));
    public static final IntegerProperty f_61407_ = new IntegerProperty("age", 0, 3);
}
