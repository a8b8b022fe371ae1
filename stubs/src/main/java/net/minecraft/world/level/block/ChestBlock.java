// Stand-in for Minecraft's ChestBlock: only its FACING property (chests themselves are not built).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class ChestBlock {
    public static final DirectionProperty f_51478_ = BlockStateProperties.f_61374_;
}
