/*
 * A falling block that drops itself when broken. When placed in the dimension Level.f_46429_, it
 * at once replaces itself with the ginger treat block and fires level event 2001 with its own
 * state id. Anywhere else it uses the inherited placement handling.
 */
package it.callefen.holidayupdate.blocks;

import it.callefen.holidayupdate.registry.BlockRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;

import org.jetbrains.annotations.NotNull;

public class GingerDoughBlock extends FallingBlock{

    public GingerDoughBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283761_)
                .m_60978_(0.5F)
                .m_60918_(SoundType.f_56746_)
        );
    }

    @Override
    public @NotNull List<ItemStack> m_49635_(BlockState blockState, LootParams.Builder builder) {
        return List.of(new ItemStack(this));
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // The dimension check comes before the inherited handling, so in that dimension the dough
        // never runs it.
        if (level.m_46472_() == Level.f_46429_) {
            // In this dimension the dough turns into the ginger treat block
            level.m_46597_(pos, BlockRegistry.GINGER_TREAT.get().m_49966_());
            level.m_46796_(2001, pos, m_49956_(state));
        } else {
            super.m_6807_(state, level, pos, oldState, isMoving);
        }
    }

}
