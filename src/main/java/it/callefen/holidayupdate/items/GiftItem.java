/*
 * Gift item built on the bundle item, which keeps bundle behaviour only while unsigned. A stack
 * counts as signed once its tag holds "GiftTitle", and from then on slot clicks are refused and
 * the tooltip shows the title and author. Using the unsigned item opens GiftSigningScreen on the
 * side where f_46443_ is true. Using it on a block first tries place. Place sets the paired block
 * next to the clicked position and copies the stack's "Items" list and signature into the
 * GiftBlockTile there. It then consumes one item. If that result fails m_19077_(), the bundle's
 * own handling runs instead.
 */
package it.callefen.holidayupdate.items;

import it.callefen.holidayupdate.client.gui.GiftSigningScreen;
import it.callefen.holidayupdate.tiles.GiftBlockTile;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class GiftItem extends BundleItem {
    /**
     * Source of the placed state: place asks it for a state through m_5573_ with the use context.
     */
    private final Block block;
    /**
     * Read only by getColor; no behaviour in this class depends on it.
     */
    private final DyeColor color;

    public GiftItem(Block block, DyeColor color, Item.Properties properties) {
        super(properties.m_41487_(1));
        this.block = block;
        this.color = color;
    }

    @Override
    public boolean m_142207_(ItemStack itemstack, Slot slot, ClickAction clickAction, Player player) {
        // A signed gift refuses the click before the bundle logic runs, so its contents can no
        // longer be moved through this slot interaction.
        if (isSigned(itemstack)) return false;
        return super.m_142207_(itemstack, slot, clickAction, player);
    }

    @Override
    public boolean m_142305_(ItemStack itemstack, ItemStack itemStackOther, Slot slot, ClickAction clickAction, Player player, SlotAccess itemSlotAccess) {
        // Same gate as above for the variant where another stack is involved.
        if (isSigned(itemstack)) return false;
        return super.m_142305_(itemstack, itemStackOther, slot, clickAction, player, itemSlotAccess);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.m_21120_(usedHand);
        // A signed stack returns m_19098_ at once, so the signing screen can never reopen for it.
        if (isSigned(stack)) {
            return InteractionResultHolder.m_19098_(stack);
        } else {
            // The screen is opened only where f_46443_ is true, since openClient touches
            // client-only classes; the other side just returns the holder.
            if (level.f_46443_) {
                openClient(stack, usedHand);
            }
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        }
    }

    @OnlyIn(Dist.CLIENT)
    public void openClient(ItemStack stack, InteractionHand usedHand) {
        // Marked client-only, which is why the caller guards it with f_46443_.
        Minecraft.m_91087_().m_91152_(new GiftSigningScreen(stack, usedHand));
    }

    public static boolean isSigned(ItemStack itemStack) {
        CompoundTag compoundtag = itemStack.m_41783_();
        // A stack with no tag counts as unsigned. Only "GiftTitle" is checked, so a tag holding
        // just "GiftAuthor" is still unsigned.
        return compoundtag != null && compoundtag.m_128441_("GiftTitle");
    }

    @Override
    public void m_7373_(ItemStack itemStack, @Nullable Level level, List<Component> components, TooltipFlag tooltipFlag) {
        if (isSigned(itemStack)) {
            CompoundTag compoundtag = itemStack.m_41783_();
            String title = compoundtag.m_128461_("GiftTitle");
            String author = compoundtag.m_128461_("GiftAuthor");
            // The title line comes first in gray, then the author through the "book.byAuthor" key
            // in dark gray. The bundle tooltip is not shown for signed gifts.
            components.add(Component.m_237113_(title).m_130940_(ChatFormatting.GRAY));
            components.add(Component.m_237110_("book.byAuthor", author).m_130940_(ChatFormatting.DARK_GRAY));
        } else {
            super.m_7373_(itemStack, level, components, tooltipFlag);
        }
    }

    @Override
    public Component m_7626_(ItemStack itemStack) {
        if (isSigned(itemStack)) {
            return super.m_7626_(itemStack);
        } else {
            // Unsigned gifts get a translation key made from m_41778_() with ".box" appended, so
            // "abc" becomes "abc.box"; signed ones keep the inherited name.
            return Component.m_237115_(itemStack.m_41778_() + ".box");
        }
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        InteractionResult result = place(context);
        // place always runs first; the bundle's use-on handling gets a turn only when that result
        // fails m_19077_().
        if (!result.m_19077_()) {
            return super.m_6225_(context);
        }
        return result;
    }

    private InteractionResult place(UseOnContext context) {
        Level level = context.m_43725_();
        // The target is the clicked position moved by m_121945_ with the clicked face, not the
        // clicked block itself.
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        ItemStack itemStack = context.m_43722_();

        // Returns before anything is placed when the state already at the target fails
        // m_247087_().
        if (!level.m_8055_(pos).m_247087_()) return InteractionResult.FAIL;

        BlockState stateToPlace = block.m_5573_(new BlockPlaceContext(context));

        // Flag value 11 is passed to m_7731_. The sound, the tile copy and the consumption all run
        // only when it reports success.
        if (level.m_7731_(pos, stateToPlace, 11)) {
            level.m_5594_(context.m_43723_(), pos, SoundEvents.f_12642_, SoundSource.BLOCKS, 1.0F, 1.0F);
            BlockEntity blockEntity = level.m_7702_(pos);
            // The tile can be filled only after the block is set, since it exists only from then.
            // Any other block entity type at pos skips the copy.
            if (blockEntity instanceof GiftBlockTile gift) {
                CompoundTag itemTag = itemStack.m_41783_();
                if (itemTag != null) {
                    if (itemTag.m_128441_("Items")) {
                        // The stack's contents move into the tile here, before the stack is shrunk
                        // below.
                        gift.loadItemsFromTag(itemTag.m_128437_("Items", 10));
                    }
                    // Keyed on "GiftTitle" like isSigned, so an unsigned gift places a tile
                    // without a signature.
                    if (itemTag.m_128441_("GiftTitle")) {
                        String giftTitle = itemTag.m_128461_("GiftTitle");
                        String giftAuthor = itemTag.m_128461_("GiftAuthor");
                        gift.setSignature(giftTitle, giftAuthor);
                    }
                }
            }

            // With no player the condition is false and nothing is consumed. With a player,
            // consumption is skipped when m_150110_().f_35937_ is true.
            if (context.m_43723_() != null && !context.m_43723_().m_150110_().f_35937_) {
                itemStack.m_41774_(1);
            }

            // The result depends on f_46443_ through m_19078_, so the two sides can report
            // different results for the same placement.
            return InteractionResult.m_19078_(level.f_46443_);
        } else return InteractionResult.FAIL;
    }

    public Block getBlock() {
        return block;
    }

    public DyeColor getColor() {
        return color;
    }
}
