/*
 * A placeable gift box in one dye colour, backed by a GiftBlockTile that holds its contents.
 * Interacting with it on the server makes the tile drop its contents, removes the block and plays
 * a sound. Breaking it instead drops a gift item of the matching colour that carries the tile's
 * stored items and its title and author tags, so the gift can be placed again intact. The block
 * keeps a single FACING property, which placement, rotation and mirroring update.
 */
package it.callefen.holidayupdate.blocks;

import it.callefen.holidayupdate.items.GiftItem;
import it.callefen.holidayupdate.registry.ItemRegistry;
import it.callefen.holidayupdate.tiles.GiftBlockTile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class GiftBlock extends BaseEntityBlock {
    /**
     * FACING is the only state property; the constructor sets it to NORTH by default, and
     * placement overwrites it.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * Dimensions are in sixteenths of a block: 3 to 13 on both horizontal axes and 0 to 10
     * vertically, a 10-unit box centred on the floor.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(3, 0, 3, 13, 10, 13);
    /**
     * Chooses which gift item breaking the block drops; any colour other than RED, BLUE or GREEN
     * falls back to white.
     */
    private final DyeColor color;

    public GiftBlock(DyeColor color, BlockBehaviour.Properties properties) {
        super(properties);
        this.color = color;

        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Every placed gift gets its own tile, which stores the contents and signature tags.
        return new GiftBlockTile(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only the server drops contents, removes the block and plays the sound; the returned
        // result depends only on which side is running.
        if (!level.f_46443_) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof GiftBlockTile giftBe) {
                // Contents are dropped while the tile still exists, because removing the block
                // afterwards discards the tile.
                giftBe.dropContent(level, pos);
                level.m_46961_(pos, false);
                level.m_5594_(null, pos, SoundEvents.f_184214_, SoundSource.BLOCKS, 0.5F, 1.2F);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof GiftBlockTile giftBe) {
            // Drop the gift as an item carrying its contents and signature
            if (!level.f_46443_ && (!player.m_7500_() || !giftBe.getItems().isEmpty())) {
                ItemStack itemStack = new ItemStack(getGiftItemByColor(color));
                CompoundTag beTag = giftBe.m_187482_();
                // 10 is the NBT compound type id, so only an Items list made of compound entries
                // is copied onto the stack.
                if (beTag.m_128441_("Items"))
                    itemStack.m_41700_("Items", beTag.m_128437_("Items", 10));

                // The author is copied only when a title is present, so the title acts as the
                // marker that the gift is signed.
                if (beTag.m_128441_("GiftTitle")) {
                    itemStack.m_41700_("GiftTitle", beTag.m_128423_("GiftTitle"));
                    itemStack.m_41700_("GiftAuthor", beTag.m_128423_("GiftAuthor"));
                }
                // The item spawns at the block centre, adding 0.5 on each axis; for a block at 4,
                // 64, -2 that is 4.5, 64.5, -1.5.
                ItemEntity itemEntity = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, itemStack);
                itemEntity.m_32060_();
                level.m_7967_(itemEntity);
            }
        }
        // The super call keeps the base block-breaking behaviour after the custom drop.
        super.m_5707_(level, pos, state, player);
    }

    @Override
    public @Nullable BlockState m_5573_(BlockPlaceContext context) {
        // Facing is set to the opposite of the context's direction, so the front of the box turns
        // back toward the placer.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    /**
     * Maps the block colour to its item; DyeColor.YELLOW, for example, falls through to
     * WHITE_GIFT.
     */
    private GiftItem getGiftItemByColor(DyeColor color) {
        if (color == DyeColor.RED) return (GiftItem) ItemRegistry.RED_GIFT.get();
        else if (color == DyeColor.BLUE) return (GiftItem) ItemRegistry.BLUE_GIFT.get();
        else if (color == DyeColor.GREEN) return (GiftItem) ItemRegistry.GREEN_GIFT.get();

        return (GiftItem) ItemRegistry.WHITE_GIFT.get();
    }

    public DyeColor getColor() {
        return color;
    }
}
