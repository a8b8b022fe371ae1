/*
 * A horizontally facing, see-through block that can be worn in the head slot and drops itself.
 * When freshly placed on the server on top of an upright Blocks.f_49999_ log, it turns into a
 * nutcracker. The treat is removed, the log below becomes a ginger barrel facing up, and a
 * nutcracker entity is spawned where the treat stood, followed by a sound and level event 2001 at
 * the log.
 */
package it.callefen.holidayupdate.blocks;

import it.callefen.holidayupdate.entity.NutcrackerEntity;
import it.callefen.holidayupdate.registry.BlockRegistry;
import it.callefen.holidayupdate.registry.EntityRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;

import org.jetbrains.annotations.NotNull;

public class GingerTreatBlock extends HorizontalDirectionalBlock implements Equipable {

    public GingerTreatBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283750_)
                .m_60978_(1.0F)
                .m_60918_(SoundType.f_56736_)
                .m_60955_() // Non-opaque so you can see through it
        );

        // Default facing is NORTH; placement replaces it in m_5573_.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public @NotNull List<ItemStack> m_49635_(BlockState blockState, LootParams.Builder builder) {
        return List.of(new ItemStack(this));
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // The inherited handling runs before any transformation below.
        super.m_6807_(state, level, pos, oldState, isMoving);

        // Runs only when a different block became this treat, not when an existing treat only
        // changes state, such as its facing.
        if (!oldState.m_60713_(state.m_60734_())) {
            if (level.f_46443_) {
                return; // Run only on the server
            }

            BlockPos blockBelowPos = pos.m_7495_();
            BlockState blockBelowState = level.m_8055_(blockBelowPos);

            // Check if the block below is a log and that it is placed vertically (y-axis)
            if (blockBelowState.m_60713_(Blocks.f_49999_) && blockBelowState.m_61143_(RotatedPillarBlock.f_55923_) == Direction.Axis.Y) {
                // The treat is removed before the log below is replaced.
                level.m_7471_(pos, false); // Delete the treat block

                // Place the custom barrel block
                BlockState barrelState = BlockRegistry.GINGER_BARREL.get().m_49966_().m_61124_(BlockStateProperties.f_61372_, Direction.UP);
                level.m_7731_(blockBelowPos, barrelState, 3);

                // If no entity is created, the treat and log are already replaced, but no sound or
                // level event follows.
                NutcrackerEntity nutcracker = EntityRegistry.NUTCRACKER.get().m_20615_(level);
                if (nutcracker != null) {
                    // Centres the entity on the treat's block: a treat at 10, 64, -3 spawns it at
                    // 10.5, 64, -2.5, with both rotation values at 0.
                    nutcracker.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0F, 0.0F);
                    level.m_7967_(nutcracker);

                    level.m_5594_(null, pos, SoundEvents.f_12479_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    // Uses the log's state, read before it was replaced, so the event shows the
                    // log.
                    level.m_46796_(2001, blockBelowPos, Block.m_49956_(blockBelowState));
                }
            }
        }
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // Facing comes from context.m_8125_() with m_122424_ applied to it.
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public EquipmentSlot m_40402_() {
        return EquipmentSlot.HEAD;
    }

}
