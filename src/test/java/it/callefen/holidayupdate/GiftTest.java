/*
 * Drives the gift items, gift blocks and gift tile through a freshly started IntegratedGame in
 * every test. Covered: filling a gift like a bundle, refusing item moves once it is signed, the
 * signing screen and its packet, placing a gift as a block that keeps contents and signature, and
 * opening, rotating, breaking, saving and dropping that block. Shared helpers build ginger-root
 * stacks, gifts pre-filled with 3 roots and optionally signed, a one-slot container and hit
 * results. Each test builds its own state from these helpers. Helper-signed gifts always carry
 * author Bob, while the screen path records the player's own name.
 */
package it.callefen.holidayupdate;

import static it.callefen.holidayupdate.blocks.GiftBlock.FACING;
import static net.minecraft.core.Direction.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import it.callefen.holidayupdate.client.gui.GiftSigningScreen;
import it.callefen.holidayupdate.networking.Networking;
import it.callefen.holidayupdate.networking.packets.PacketSignGift;
import it.callefen.holidayupdate.registry.*;
import it.callefen.holidayupdate.tiles.GiftBlockTile;
import java.util.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraftforge.fml.loading.IntegratedGame;
import org.junit.jupiter.api.Test;

class GiftTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    private static final ClickAction RIGHT = ClickAction.SECONDARY;

    private static Item red() { return ItemRegistry.RED_GIFT.get(); }

    private static ItemStack roots(int n) { return new ItemStack(ItemRegistry.GINGER_ROOT.get(), n); }

    /**
     * Builds a gift holding 3 ginger roots, left unsigned for a null title and signed otherwise.
     * Later checks rely on those 3 roots: a dropped gift weighs 3, and opening one yields a stack
     * of 3 roots.
     */
    private static ItemStack gift(Item item, String title) {
        ItemStack s = new ItemStack(item);
        BundleItem.add(s, roots(3));
        return title == null ? s : sign(s, title);
    }

    /**
     * Writes both keys into the given stack in place and returns that same stack, so a caller may
     * ignore the return value. The first test does this when it signs an already filled gift.
     */
    private static ItemStack sign(ItemStack s, String title) {
        s.m_41784_().m_128359_("GiftTitle", title);
        s.m_41784_().m_128359_("GiftAuthor", "Bob");
        return s;
    }

    private static ItemStack held(IntegratedGame g) { return g.player.m_21120_(MAIN); }

    /**
     * Yields null when the stack carries no tag at all, so an untouched stack and a stack whose
     * key is absent are told apart only by this check.
     */
    private static String tag(ItemStack s, String key) { return s.m_41783_() == null ? null : s.m_41783_().m_128461_(key); }

    /**
     * The one-element array lets the anonymous container replace its stack on setItem, so a test
     * can read back through Slot.getItem what a click left there. The container ignores the index
     * and reports one slot.
     */
    private static Slot slot(ItemStack held) {
        ItemStack[] box = {held};
        return new Slot(new Container() {
            public int m_6643_() { return 1; }
            public ItemStack getItem(int i) { return box[0]; }
            public void setItem(int i, ItemStack s) { box[0] = s; }
            public void m_6596_() {}
        }, 0, 0, 0);
    }

    /**
     * Calls the item's tooltip hook with a null level and the NORMAL flag, then flattens each line
     * to its text plus its style colour. This gives strings such as "10/64 GRAY", so wording and
     * colour are checked together.
     */
    private static List<String> tooltip(ItemStack s) {
        List<Component> tip = new ArrayList<>();
        s.m_41720_().m_7373_(s, null, tip, TooltipFlag.NORMAL);
        return tip.stream().map(c -> c.getString() + " " + c.getStyle().getColor()).toList();
    }

    private static BlockHitResult hit(BlockPos p, Direction face) { return new BlockHitResult(Vec3.f_82478_, face, p, false); }

    @Test // job 1: bundle clicks, signed refusal, tooltip, name, filled property
    void giftItemStoresUntilSignedAndShowsSignature() {
        IntegratedGame g = IntegratedGame.start();
        Item white = ItemRegistry.WHITE_GIFT.get();
        ItemStack gift = new ItemStack(white), carried = roots(2);
        Slot s = slot(roots(8));
        // Right-clicking a slot of 8 roots with the empty gift must pull in all 8 and leave the
        // slot empty.
        assertTrue(white.m_142207_(gift, s, RIGHT, g.player) && s.getItem().m_41619_());
        // Clicking the gift's slot while carrying 2 roots must absorb both, so the gift now holds
        // 8 + 2 = 10, which the tooltip shows as 10/64.
        assertTrue(white.m_142305_(gift, carried, slot(gift), RIGHT, g.player, null) && carried.m_41619_());
        assertEquals(List.of("10/64 GRAY"), tooltip(gift));
        assertEquals("White Gift Box", gift.getHoverName().getString());
        var filled = new ResourceLocation("holidayupdate", "filled");
        // For each of the four colours, the filled property reads 0 for a bare gift and 1 for one
        // filled and signed by the helper.
        for (Item i : List.of(white, red(), ItemRegistry.BLUE_GIFT.get(), ItemRegistry.GREEN_GIFT.get())) {
            assertEquals(0f, ItemProperties.getProperty(i, filled).call(new ItemStack(i), null, null, 0));
            assertEquals(1f, ItemProperties.getProperty(i, filled).call(gift(i, "T"), null, null, 0));
        }

        // Once signed, neither click direction may move items: the slot keeps its 5 roots, the
        // carried stack keeps 2 and the gift's weight stays 10.
        sign(gift, "For you");
        s.set(roots(5));
        assertFalse(white.m_142207_(gift, s, RIGHT, g.player));
        assertFalse(white.m_142305_(gift, carried = roots(2), slot(gift), RIGHT, g.player, null));
        assertEquals(List.of(5, 2, 10), List.of(s.getItem().m_41613_(), carried.m_41613_(), BundleItem.contentWeight(gift)));
        // A signed tooltip replaces the fill count with the title in gray and a "by" line in dark
        // gray, and the hover name drops "Box".
        assertEquals(List.of("For you GRAY", "by Bob DARK_GRAY"), tooltip(gift));
        assertEquals("White Gift", gift.getHoverName().getString());
    }

    /**
     * Gives both the server player and the client player an unsigned red gift, uses it on the
     * client, and returns whatever screen the client then shows.
     */
    private static Screen open(IntegratedGame g) {
        g.player.m_21008_(MAIN, new ItemStack(red()));
        g.localPlayer.m_21008_(MAIN, new ItemStack(red()));
        g.localPlayer.useItem(MAIN);
        return g.minecraft.screen;
    }

    /**
     * Feeds each character to the screen, sending a '\b' as key code 259 instead of a typed
     * character, then presses the first child button. It then reads the title from the server
     * player's held gift, so a rejected title comes back as null.
     */
    private static String type(IntegratedGame g, Screen s, String text) {
        for (char c : text.toCharArray()) if (c == '\b') s.m_7933_(259, 0, 0); else s.m_5534_(c, 0);
        ((Button) s.children.get(0)).onPress();
        return tag(held(g), "GiftTitle");
    }

    @Test // job 2: signing via screen and packet
    void signingScreenSendsTitleToServer() {
        IntegratedGame g = IntegratedGame.start();
        Screen screen = open(g);
        g.player.useItem(MAIN);
        assertInstanceOf(GiftSigningScreen.class, screen);
        assertEquals(g.minecraft.m_91268_().m_85445_(), screen.f_96543_);
        Button sign = (Button) screen.children.get(0);
        // The sign button starts inactive and stays so for three spaces; pressing it anyway
        // neither signs the gift nor closes the screen.
        assertFalse(sign.f_93623_);
        assertNull(type(g, screen, "   "));
        assertFalse(sign.f_93623_);
        assertSame(screen, g.minecraft.screen);
        // Three backspaces on an empty field do nothing, then "Merryx" minus one backspace gives
        // "Merry". That title signs the gift, closes the screen and stores the player's name
        // "Player" as author.
        assertEquals("Merry", type(g, screen, "\b\b\bMerryx\b"));
        assertNull(g.minecraft.screen);
        assertEquals("Player", tag(held(g), "GiftAuthor"));

        // A client copy of the signed gift returns PASS and opens no screen, so a signed gift
        // cannot reach the signing screen again.
        g.localPlayer.m_21008_(MAIN, held(g).m_41777_());
        assertEquals(PASS, g.localPlayer.useItem(MAIN).getResult());
        assertNull(g.minecraft.screen);
        // A packet for an already signed gift keeps "Merry". One aimed at a hand of plain roots
        // leaves them without any tag.
        Networking.sendToServer(new PacketSignGift("Other", MAIN));
        assertEquals("Merry", tag(held(g), "GiftTitle"));
        g.player.m_21008_(MAIN, roots(1));
        Networking.sendToServer(new PacketSignGift("Other", MAIN));
        assertNull(held(g).m_41783_());

        // A 40-character title is cut to 35 characters.
        assertEquals("a".repeat(35), type(g, open(g), "a".repeat(40)));
        // Three ten-letter words are cut to a proper prefix. Measuring that prefix plus its next
        // character with m_92920_ at width 114 gives more than 18, so the kept title is the
        // longest prefix that still fits those bounds.
        String words = "xxxxxxxxxx xxxxxxxxxx xxxxxxxxxx", wrapped = type(g, open(g), words);
        assertTrue(words.startsWith(wrapped) && wrapped.length() < words.length());
        assertTrue(g.minecraft.font.m_92920_(wrapped + words.charAt(wrapped.length()), 114) > 18);
    }

    @Test // job 3 + facing (job 4)
    void placingCopiesContentsAndSignature() {
        IntegratedGame g = IntegratedGame.start();
        Item blue = ItemRegistry.BLUE_GIFT.get();
        BlockPos base = new BlockPos(0, 64, 0), above = base.m_7494_();
        g.level.m_46597_(base, Blocks.f_50493_.m_49966_());
        // Placement faces the block back toward the player, hence EAST here.
        g.player.m_146922_(90); // west
        g.player.m_21008_(MAIN, gift(blue, "Hi"));
        // Clicking the top face of base places the gift one block up, at above, and spends the
        // single held gift.
        assertTrue(g.player.useItemOn(MAIN, hit(base, UP)).m_19077_());
        BlockState placed = g.level.m_8055_(above);
        assertSame(BlockRegistry.BLUE_GIFT.get(), placed.m_60734_());
        assertEquals(EAST, placed.m_61143_(FACING));
        GiftBlockTile tile = (GiftBlockTile) g.level.m_7702_(above);
        // The tile receives the gift's 3 roots in its first slot plus the title Hi and author Bob.
        assertEquals(3, tile.getItems().get(0).m_41613_());
        assertEquals("Hi Bob", tile.getGiftTitle() + " " + tile.getGiftAuthor());
        assertEquals(SoundEvents.f_12642_, g.level.recorded("sound").get(0).what());
        assertTrue(held(g).m_41619_());

        // Clicking the same top face again, now with an unsigned gift, returns PASS, keeps the
        // same tile object and leaves the held gift unspent.
        g.player.m_146922_(0);
        g.player.m_21008_(MAIN, gift(blue, null));
        assertEquals(PASS, g.player.useItemOn(MAIN, hit(base, UP)));
        assertSame(tile, g.level.m_7702_(above));
        assertEquals(1, held(g).m_41613_());

        // With ability flag f_35937_ set, placing against the north face succeeds, yet the held
        // count stays 1.
        g.player.m_150110_().f_35937_ = true;
        assertTrue(g.player.useItemOn(MAIN, hit(base, NORTH)).m_19077_());
        assertSame(BlockRegistry.BLUE_GIFT.get(), g.level.m_8055_(base.m_122012_()).m_60734_());
        assertEquals(1, held(g).m_41613_());
    }

    /**
     * Sets a red gift block and, only when the stack has a tag, loads that tag straight into the
     * tile, so the gift's items and signature become the tile's. An untagged stack leaves the tile
     * empty.
     */
    private static GiftBlockTile put(Level level, BlockPos pos, ItemStack gift) {
        level.m_46597_(pos, BlockRegistry.RED_GIFT.get().m_49966_());
        GiftBlockTile tile = (GiftBlockTile) level.m_7702_(pos);
        if (gift.m_41783_() != null) tile.m_142466_(gift.m_41783_());
        return tile;
    }

    /**
     * Gathers every dropped item entity and removes it from the level, so the next call sees only
     * newer drops.
     */
    private static List<ItemStack> take(Level level) {
        List<ItemEntity> d = level.getEntitiesOfClass(ItemEntity.class);
        level.getEntities().removeAll(d);
        return d.stream().map(ItemEntity::getItem).toList();
    }

    @Test // job 4: rotate/mirror, opening, breaking
    void giftBlockRotatesOpensAndBreaks() {
        IntegratedGame g = IntegratedGame.start();
        // Rotating EAST clockwise by 90 gives SOUTH; FRONT_BACK mirroring turns EAST into WEST,
        // while LEFT_RIGHT leaves it EAST.
        BlockState east = BlockRegistry.RED_GIFT.get().m_49966_().m_61124_(FACING, EAST);
        assertEquals(SOUTH, east.m_60717_(Rotation.CLOCKWISE_90).m_61143_(FACING));
        assertEquals(WEST, east.m_60734_().m_6943_(east, Mirror.FRONT_BACK).m_61143_(FACING));
        assertEquals(EAST, east.m_60734_().m_6943_(east, Mirror.LEFT_RIGHT).m_61143_(FACING));

        BlockPos pos = new BlockPos(2, 64, 2);
        // On the client, using a gift block returns SUCCESS and the block stays; the removal shows
        // up only in the server case below.
        put(g.clientLevel, pos, gift(red(), null));
        assertEquals(SUCCESS, g.localPlayer.useItemOn(MAIN, hit(pos, UP)));
        assertFalse(g.clientLevel.m_8055_(pos).m_60795_());

        // On the server, a gift with 2 cookies and 3 roots returns CONSUME, is removed, and drops
        // both stacks as separate items.
        ItemStack two = gift(red(), null);
        BundleItem.add(two, new ItemStack(ItemRegistry.GINGER_COOKIE.get(), 2));
        put(g.level, pos, two);
        assertEquals(CONSUME, g.player.useItemOn(MAIN, hit(pos, UP)));
        assertTrue(g.level.m_8055_(pos).m_60795_());
        assertEquals("[2 holidayupdate:ginger_cookie, 3 holidayupdate:ginger_root]", take(g.level).toString());
        assertEquals(SoundEvents.f_184214_, g.level.recorded("sound").get(0).what());

        // Breaking a signed gift drops one red gift that still carries title, author and a content
        // weight of 3.
        put(g.level, pos, gift(red(), "Hi"));
        g.player.destroyBlock(pos);
        List<ItemStack> d = take(g.level);
        assertEquals("[1 holidayupdate:red_gift]", d.toString());
        assertEquals("Hi Bob 3", tag(d.get(0), "GiftTitle") + " " + tag(d.get(0), "GiftAuthor") + " " + BundleItem.contentWeight(d.get(0)));

        // With the ability flag set, breaking an empty gift drops nothing, while breaking a filled
        // one still drops exactly one item.
        g.player.m_150110_().f_35937_ = true;
        put(g.level, pos, new ItemStack(red()));
        g.player.destroyBlock(pos);
        assertTrue(take(g.level).isEmpty());
        put(g.level, pos, gift(red(), null));
        g.player.destroyBlock(pos);
        assertEquals(1, take(g.level).size());
    }

    @Test // job 5: tile save/load, update tag, dropContent
    void tileSavesLoadsAndDrops() {
        IntegratedGame g = IntegratedGame.start();
        BlockPos zero = new BlockPos(0, 0, 0);
        GiftBlockTile tile = put(g.level, zero, new ItemStack(red())), copy = put(g.level, new BlockPos(1, 0, 0), new ItemStack(red()));
        ListTag list = new ListTag();
        list.add(roots(4).m_41739_(new CompoundTag()));
        // The list holds the 4 roots and an entry saved from ItemStack.f_41583_, yet only the
        // roots are loaded back.
        list.add(ItemStack.f_41583_.m_41739_(new CompoundTag()));
        tile.loadItemsFromTag(list);
        assertEquals("[4 holidayupdate:ginger_root]", tile.getItems().toString());
        // Unsigned, the saved tag has only the Items key; after setSignature, the update tag
        // carries both GiftTitle and GiftAuthor.
        assertEquals(Set.of("Items"), tile.m_187482_().m_128431_());
        tile.setSignature("T", "A");
        CompoundTag update = tile.m_5995_();
        assertEquals("TA", update.m_128461_("GiftTitle") + update.m_128461_("GiftAuthor"));

        // Loading the update tag copies the items. A later tag with just an empty Items list
        // clears them but keeps title T and author A, so an absent signature does not erase the
        // stored one.
        copy.m_142466_(update);
        assertEquals("[4 holidayupdate:ginger_root]", copy.getItems().toString());
        CompoundTag noTitle = new CompoundTag();
        noTitle.m_128365_("Items", new ListTag());
        copy.m_142466_(noTitle);
        assertEquals("[] T A", copy.getItems() + " " + copy.getGiftTitle() + " " + copy.getGiftAuthor());

        // Two dropContent calls give one drop: the first empties the tile, so the second finds
        // nothing to drop.
        tile.dropContent(g.level, zero);
        tile.dropContent(g.level, zero);
        assertEquals(1, take(g.level).size());
        assertTrue(tile.getItems().isEmpty());
    }
}
