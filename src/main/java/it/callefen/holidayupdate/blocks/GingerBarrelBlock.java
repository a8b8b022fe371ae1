/*
 * A barrel variant whose properties are built from Blocks.f_50618_ and whose block entity is a
 * GingerBarrelTile. It always drops exactly itself, opens the tile's menu when used on the server,
 * and on its server tick asks the tile to recheck whether it is open.
 */
package it.callefen.holidayupdate.blocks;

import it.callefen.holidayupdate.tiles.GingerBarrelTile;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GingerBarrelBlock extends BarrelBlock {

    public GingerBarrelBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50618_).m_60955_());
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new GingerBarrelTile(pos, state);
    }

    @Override
    public @NotNull List<ItemStack> m_49635_(BlockState blockState, LootParams.Builder builder) {
        // Drops ignore the loot parameters and return one item of this block, whatever tool or
        // loot table applies.
        return List.of(new ItemStack(this));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client returns SUCCESS without touching the tile; only the server opens the menu.
        if (level.f_46443_)
            return InteractionResult.SUCCESS;
        else {
            BlockEntity tile = level.m_7702_(pos);
            // The instanceof check skips the menu when the position holds no GingerBarrelTile.
            if (tile instanceof GingerBarrelTile)
                player.m_5893_((GingerBarrelTile) tile);

            return InteractionResult.CONSUME;
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Runs on a ServerLevel and hands the check to the tile's recheckOpen, doing nothing if
        // the tile is absent.
        BlockEntity tile = level.m_7702_(pos);
        if (tile instanceof GingerBarrelTile gingerTile)
            gingerTile.recheckOpen();
    }
}
