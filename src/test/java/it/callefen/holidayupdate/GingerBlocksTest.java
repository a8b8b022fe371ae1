/*
 * Drives the ginger blocks through a started game, always at the shared position POS or next to
 * it. Covered: great dough that turns into a treat in one level kind and falls in the default
 * level, the treat that faces its placer and turns an upright log into a barrel with a nutcracker,
 * and the ginger barrel. For the barrel it checks the menu, the open flag tracked across openers,
 * saving, drops and the item handler. Helpers place a block at POS, click it through a player, and
 * read the barrel's open flag and recorded sounds as event@position strings.
 */
package it.callefen.holidayupdate;

import static org.junit.jupiter.api.Assertions.*;

import it.callefen.holidayupdate.entity.NutcrackerEntity;
import it.callefen.holidayupdate.registry.BlockRegistry;
import it.callefen.holidayupdate.registry.ItemRegistry;
import it.callefen.holidayupdate.tiles.GingerBarrelTile;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.loading.IntegratedGame;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

class GingerBlocksTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);

    /**
     * Every click targets POS with the same hit vector (0.5, 64.5, 0.5); only the face varies
     * between calls.
     */
    private static InteractionResult click(Player player, Direction face) {
        return player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0.5, 64.5, 0.5), face, POS, false));
    }

    /**
     * Puts below at POS, gives a fresh treat to the main hand and clicks the top face, so a placed
     * treat lands one block above POS.
     */
    private static InteractionResult placeTreatOn(Player player, BlockState below) {
        player.m_9236_().m_46597_(POS, below);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.GINGER_TREAT.get()));
        return click(player, Direction.UP);
    }

    /**
     * Sets a ginger barrel at POS with its facing property and returns the tile that comes with
     * it, cast to GingerBarrelTile.
     */
    private static GingerBarrelTile barrel(Level level, Direction facing) {
        level.m_46597_(POS, BlockRegistry.GINGER_BARREL.get().m_49966_().m_61124_(BarrelBlock.f_49042_, facing));
        return (GingerBarrelTile) level.m_7702_(POS);
    }

    private static boolean isOpen(Level level) {
        return level.m_8055_(POS).m_61143_(BarrelBlock.f_49043_);
    }

    private static List<String> sounds(Level level) {
        return level.recorded("sound").stream().map(r -> r.what() + "@" + r.at()).toList();
    }

    @Test // job 1: nether turns dough into a treat; elsewhere it falls
    void doughTurnsToTreatInNetherElseFalls() {
        IntegratedGame game = IntegratedGame.start();
        // A second ServerLevel built with Level.f_46429_. Setting dough there yields a treat at
        // once and records exactly one levelEvent with code 2001 and the dough's state id.
        ServerLevel nether = new ServerLevel(game.server, Level.f_46429_);
        BlockState dough = BlockRegistry.GINGER_GREAT_DOUGH.get().m_49966_();
        nether.m_46597_(POS, dough);
        assertSame(BlockRegistry.GINGER_TREAT.get(), nether.m_8055_(POS).m_60734_());
        assertEquals(List.of(new Level.Recorded("levelEvent", null, POS, null, 2001, Block.m_49956_(dough))), nether.recorded("levelEvent"));

        // In the default level the dough first stays where it was set. Two ticks later the same
        // state sits one block lower and POS no longer holds it.
        game.level.m_46597_(POS, dough);
        assertSame(dough, game.level.m_8055_(POS));
        game.level.tick();
        game.level.tick();
        assertTrue(game.level.m_8055_(POS).m_60795_());
        assertSame(dough, game.level.m_8055_(POS.m_7495_()));
    }

    @Test // job 2: faces back toward the placer; worn on the head
    void treatFacesPlacerAndIsWornOnHead() {
        IntegratedGame game = IntegratedGame.start();
        // After m_146922_(90F) the treat faces EAST, and the treat item equips to the HEAD slot.
        game.player.m_146922_(90F);
        assertTrue(placeTreatOn(game.player, Blocks.f_50493_.m_49966_()).m_19077_());
        assertEquals(Direction.EAST, game.level.m_8055_(POS.m_7494_()).m_61143_(HorizontalDirectionalBlock.f_54117_));
        assertEquals(EquipmentSlot.HEAD, Equipable.get(new ItemStack(ItemRegistry.GINGER_TREAT.get())).m_40402_());
    }

    @Test // job 2: treat on an upright oak log makes a barrel and a nutcracker
    void treatOnUprightLogMakesBarrelAndNutcracker() {
        IntegratedGame game = IntegratedGame.start();
        // A log with axis Y counts as upright. The treat above is used up: that space empties, the
        // log becomes a barrel facing UP, and one nutcracker stands at (0.5, 65, 0.5), the centre
        // of the block above POS, with both rotations 0.
        BlockState log = Blocks.f_49999_.m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.Y);
        placeTreatOn(game.player, log);
        assertTrue(game.level.m_8055_(POS.m_7494_()).m_60795_());
        assertEquals(BlockRegistry.GINGER_BARREL.get().m_49966_().m_61124_(BarrelBlock.f_49042_, Direction.UP), game.level.m_8055_(POS));
        List<NutcrackerEntity> nuts = game.level.getEntitiesOfClass(NutcrackerEntity.class);
        assertEquals(1, nuts.size());
        assertEquals(new Vec3(0.5, 65, 0.5), nuts.get(0).m_20182_());
        assertEquals(List.of(0F, 0F), List.of(nuts.get(0).m_146908_(), nuts.get(0).m_146909_()));
        assertTrue(game.level.recorded("sound").stream().anyMatch(r -> r.what() == SoundEvents.f_12479_));
        // The only levelEvent is code 2001 at POS carrying the log's state id.
        assertEquals(List.of(new Level.Recorded("levelEvent", null, POS, null, 2001, Block.m_49956_(log))), game.level.recorded("levelEvent"));
    }

    @Test // job 2: sideways log, other block, client: treat stays
    void treatStaysOnSidewaysLogOtherBlockOrClient() {
        IntegratedGame game = IntegratedGame.start();
        BlockState upright = Blocks.f_49999_.m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.Y);
        // An X-axis log and a different block both keep the treat and stay unchanged. Setting
        // f_50016_ above POS after each round lets the next treat be placed.
        for (BlockState below : List.of(upright.m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.X), Blocks.f_50011_.m_49966_())) {
            placeTreatOn(game.player, below);
            assertSame(BlockRegistry.GINGER_TREAT.get(), game.level.m_8055_(POS.m_7494_()).m_60734_());
            assertSame(below, game.level.m_8055_(POS));
            game.level.m_46597_(POS.m_7494_(), Blocks.f_50016_.m_49966_());
        }
        // Even an upright log on the client stays a log and no nutcracker appears, so the
        // conversion happens only on the server.
        placeTreatOn(game.localPlayer, upright);
        assertSame(BlockRegistry.GINGER_TREAT.get(), game.clientLevel.m_8055_(POS.m_7494_()).m_60734_());
        assertSame(upright, game.clientLevel.m_8055_(POS));
        assertTrue(game.clientLevel.getEntitiesOfClass(NutcrackerEntity.class).isEmpty());
    }

    @Test // job 3: use opens a 27-slot chest menu; first opener / last closer toggle OPEN with sounds
    void barrelOpensMenuAndTogglesOpen() {
        IntegratedGame game = IntegratedGame.start();
        GingerBarrelTile tile = barrel(game.level, Direction.EAST);
        // A second player shows that the open flag follows openers rather than single clicks.
        ServerPlayer other = new ServerPlayer(game.level, "Other");
        // The server click returns CONSUME and opens a ChestMenu backed by this tile.
        assertEquals(InteractionResult.CONSUME, click(game.player, Direction.EAST));
        assertSame(tile, assertInstanceOf(ChestMenu.class, game.player.f_36096_).m_39261_());
        assertTrue(isOpen(game.level));
        // The sound plays half a block out on the facing side: x = 0.5 + 0.5 for EAST gives 1.0,
        // with y 64.5 and z 0.5.
        assertEquals(List.of(SoundEvents.f_11725_ + "@(1.0, 64.5, 0.5)"), sounds(game.level));
        // The second opener adds no sound, and the first player's close keeps the flag set. Only
        // the last close clears it and plays a second sound at the same spot.
        click(other, Direction.EAST);
        game.player.closeContainer();
        assertTrue(isOpen(game.level));
        assertEquals(1, sounds(game.level).size());
        other.closeContainer();
        assertFalse(isOpen(game.level));
        assertEquals(SoundEvents.f_11724_ + "@(1.0, 64.5, 0.5)", sounds(game.level).get(1));

        // On the client the click returns SUCCESS but opens no menu.
        barrel(game.clientLevel, Direction.UP);
        assertEquals(InteractionResult.SUCCESS, click(game.localPlayer, Direction.UP));
        assertNull(game.localPlayer.f_36096_);
    }

    @Test // job 3: the scheduled tick clears OPEN once no opener is left
    void scheduledRecheckClearsOpenWhenNobodyHasIt() {
        IntegratedGame game = IntegratedGame.start();
        barrel(game.level, Direction.UP);
        game.player.m_6034_(0.5, 65, 0.5);
        click(game.player, Direction.UP);
        // With the menu still held, six ticks leave the flag set.
        for (int i = 0; i < 6; i++) game.level.tick();
        assertTrue(isOpen(game.level));
        // Dropping the menu reference skips closeContainer. Only the scheduled recheck within the
        // next six ticks can then clear the flag, and it records the closing sound as the second
        // sound.
        game.player.f_36096_ = null;
        for (int i = 0; i < 6; i++) game.level.tick();
        assertFalse(isOpen(game.level));
        assertSame(SoundEvents.f_11724_, game.level.recorded("sound").get(1).what());
    }

    @Test // job 3: spectators and removed barrels change nothing
    void spectatorsAndRemovedBarrelsChangeNothing() {
        IntegratedGame game = IntegratedGame.start();
        GingerBarrelTile tile = barrel(game.level, Direction.UP);
        // A spectator's click and close leave the barrel closed.
        game.player.setSpectator(true);
        click(game.player, Direction.UP);
        game.player.closeContainer();
        assertFalse(isOpen(game.level));
        game.player.setSpectator(false);
        click(game.player, Direction.UP);
        // Once the tile is marked removed, neither the close nor an explicit recheckOpen clears
        // the flag, and the opening sound stays the only one.
        tile.setRemoved();
        game.player.closeContainer();
        tile.recheckOpen();
        assertTrue(isOpen(game.level));
        assertEquals(1, game.level.recorded("sound").size());
    }

    @Test // job 3: slots save and load by slot; a pending loot table replaces the items
    void barrelSavesSlotsOrLootTable() {
        IntegratedGame game = IntegratedGame.start();
        GingerBarrelTile tile = barrel(game.level, Direction.UP);
        // Slots 3 and 26 are saved. Loading into a copy whose slot 0 was filled empties slot 0, so
        // a load replaces every slot instead of merging.
        tile.setItem(3, new ItemStack(ItemRegistry.GINGER_COOKIE.get(), 5));
        tile.setItem(26, new ItemStack(ItemRegistry.GINGER_ROOT.get()));
        CompoundTag tag = tile.m_187482_();
        GingerBarrelTile copy = new GingerBarrelTile(POS.m_7494_(), tile.m_58900_());
        copy.setItem(0, new ItemStack(ItemRegistry.GINGER_ROOT.get()));
        copy.m_142466_(tag);
        assertTrue(copy.getItem(0).m_41619_());
        assertEquals(List.of("5 " + ItemRegistry.GINGER_COOKIE.get(), "1 " + ItemRegistry.GINGER_ROOT.get()), List.of(copy.getItem(3).toString(), copy.getItem(26).toString()));

        // With a LootTable key, the copy keeps the table on save and writes no Items, even after
        // slot 1 was filled.
        tag.m_128359_("LootTable", "minecraft:chests/village");
        copy.m_142466_(tag);
        copy.setItem(1, new ItemStack(ItemRegistry.GINGER_ROOT.get()));
        CompoundTag saved = copy.m_187482_();
        assertEquals("minecraft:chests/village", saved.m_128461_("LootTable"));
        assertFalse(saved.m_128441_("Items"));
    }

    @Test // jobs 1-3 and the moss block's loot table: broken, each block drops exactly one of itself
    void blocksDropOneOfThemselves() {
        IntegratedGame game = IntegratedGame.start();
        // Each block must drop one item of itself. The drop is discarded and the level ticked so
        // the next round counts only its own drop.
        for (Block block : List.of(BlockRegistry.GINGER_GREAT_DOUGH.get(), BlockRegistry.GINGER_TREAT.get(), BlockRegistry.GINGER_BARREL.get(), BlockRegistry.REINDEER_MOSS_BLOCK.get())) {
            game.level.m_46597_(POS, block.m_49966_());
            assertTrue(game.player.destroyBlock(POS));
            List<ItemEntity> drops = game.level.getEntitiesOfClass(ItemEntity.class);
            assertEquals(1, drops.size(), block.toString());
            assertEquals("1 " + block.m_5456_(), drops.get(0).getItem().toString());
            drops.get(0).discard();
            game.level.tick();
        }
    }

    @Test // job 4: Forge item handler over the barrel's 27 slots
    void barrelOffersItemHandler() {
        IntegratedGame game = IntegratedGame.start();
        GingerBarrelTile tile = barrel(game.level, Direction.UP);
        // The handler, fetched with a null side, has 27 slots backed by the tile. Inserting 4
        // cookies into slot 26 returns an empty remainder and fills it with all 4, and extracting
        // 2 of 3 roots leaves 1.
        IItemHandler handler = tile.getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null);
        assertEquals(27, handler.getSlots());
        assertTrue(handler.insertItem(26, new ItemStack(ItemRegistry.GINGER_COOKIE.get(), 4), false).m_41619_());
        assertEquals(4, tile.getItem(26).m_41613_());
        tile.setItem(0, new ItemStack(ItemRegistry.GINGER_ROOT.get(), 3));
        assertEquals(2, handler.extractItem(0, 2, false).m_41613_());
        assertEquals(1, tile.getItem(0).m_41613_());
    }
}
