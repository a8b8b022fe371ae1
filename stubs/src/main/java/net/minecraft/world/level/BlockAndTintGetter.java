// Stand-in for Minecraft's BlockAndTintGetter: block access plus light level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface BlockAndTintGetter extends BlockGetter {
    int m_45524_(BlockPos pos, int amount);
}
