/*
 * Runs client-side behaviour of the mod against an IntegratedGame: an overlay draw that depends on
 * the head slot, the camera type and f_91074_; two client-bound packets sent over
 * Networking.CHANNEL; recipe awarding at login; and NbtUtils round trips. Every game-based test
 * starts its own game with IntegratedGame.start, so no game state carries between them. Overlay
 * checks go through frostbite, which posts a pre-render event and reads back the draws recorded in
 * a fresh GuiGraphics. Packet checks go through toClient, which addresses game.player.
 */
package it.callefen.holidayupdate;

import static org.junit.jupiter.api.Assertions.*;

import it.callefen.holidayupdate.networking.Networking;
import it.callefen.holidayupdate.networking.packets.EntityVelocityPacket;
import it.callefen.holidayupdate.networking.packets.SyncTilePacket;
import it.callefen.holidayupdate.registry.BlockRegistry;
import it.callefen.holidayupdate.registry.ItemRegistry;
import it.callefen.holidayupdate.tiles.GiftBlockTile;
import it.callefen.holidayupdate.utils.NbtUtils;
import it.callefen.holidayupdate.utils.annotations.AutoSerialize;

import java.util.*;

import net.minecraft.client.CameraType;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.loading.IntegratedGame;
import net.minecraftforge.network.PacketDistributor;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientNetworkNbtTest {
    /**
     * A fresh GuiGraphics per call means the returned list holds only this event's draws, so an
     * empty list means no listener drew for that overlay type.
     */
    private static List<GuiGraphics.Draw> frostbite(IntegratedGame game, VanillaGuiOverlay overlay) {
        GuiGraphics gg = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(game.minecraft.m_91268_(), gg, 0f, overlay.type()));
        return gg.draws();
    }

    private static void toClient(IntegratedGame game, Object packet) {
        // The assertions read client state right after each call, so the test expects handling to
        // be finished by the time send returns.
        Networking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> game.player), packet);
    }

    @Test
    void gingerTreatOnHeadBlursWholeWindowInFirstPersonOnly() {
        IntegratedGame game = IntegratedGame.start();
        // The expected blit covers exactly this 320 by 200 rectangle from 0,0.
        game.minecraft.m_91268_().setGuiScaledSize(320, 200);
        assertTrue(frostbite(game, VanillaGuiOverlay.FROSTBITE).isEmpty());
        game.localPlayer.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ItemRegistry.GINGER_TREAT.get()));
        List<GuiGraphics.Draw> draws = frostbite(game, VanillaGuiOverlay.FROSTBITE);
        // A single blit of ginger_blur.png sized to the whole scaled window, with -1 as its last
        // argument.
        assertEquals(List.of(new GuiGraphics.Draw("blit", new ResourceLocation("holidayupdate", "textures/gui/ginger_blur.png"), 0, 0, 320, 200, -1)), draws);
        // The same head item draws nothing for HELMET, so the blur is tied to the FROSTBITE
        // overlay type only.
        assertTrue(frostbite(game, VanillaGuiOverlay.HELMET).isEmpty());
        game.minecraft.f_91066_.setCameraType(CameraType.THIRD_PERSON_BACK);
        assertTrue(frostbite(game, VanillaGuiOverlay.FROSTBITE).isEmpty());
        game.minecraft.f_91066_.setCameraType(CameraType.FIRST_PERSON);
        // Back in first person but with f_91074_ null, the event must pass without any draw and
        // without throwing.
        game.minecraft.f_91074_ = null;
        assertTrue(frostbite(game, VanillaGuiOverlay.FROSTBITE).isEmpty());
    }

    @Test
    void velocityPacketSetsLocalPlayerMotion() {
        IntegratedGame game = IntegratedGame.start();
        // The int -2 widens to -2.0, and all three components arrive unchanged.
        toClient(game, new EntityVelocityPacket(0.5, 1.25, -2));
        Vec3 m = game.localPlayer.m_20184_();
        assertArrayEquals(new double[]{0.5, 1.25, -2}, new double[]{m.f_82479_, m.f_82480_, m.f_82481_});
        // With f_91074_ null, the second packet leaves localPlayer alone, so x stays 0.5 instead
        // of becoming 9.
        game.minecraft.f_91074_ = null;
        toClient(game, new EntityVelocityPacket(9, 9, 9));
        assertEquals(0.5, game.localPlayer.m_20184_().f_82479_);
    }

    @Test
    void syncTilePacketCarriesGiftSignatureToClientTile() {
        IntegratedGame game = IntegratedGame.start();
        // lonely gets the gift block on the server level only, so the client level never has a
        // tile there.
        BlockPos pos = new BlockPos(2, 64, 3), lonely = new BlockPos(8, 64, 8);
        for (BlockPos p : List.of(pos, lonely)) game.level.m_46597_(p, BlockRegistry.RED_GIFT.get().m_49966_());
        game.clientLevel.m_46597_(pos, BlockRegistry.RED_GIFT.get().m_49966_());
        GiftBlockTile server = (GiftBlockTile) game.level.m_7702_(pos), client = (GiftBlockTile) game.clientLevel.m_7702_(pos);
        server.getItems().add(new ItemStack(Items.f_151050_, 3));
        server.setSignature("Merry", "Santa");
        // With flag true, the client must receive the title and slot 0 with a count of 3. The
        // later sync with flag false is only checked for title and author.
        toClient(game, new SyncTilePacket(server, true));
        assertEquals("Merry", client.getGiftTitle());
        assertEquals(3, client.getItems().get(0).m_41613_());
        server.setSignature("Jolly", "Elf");
        toClient(game, new SyncTilePacket(server, false));
        assertEquals("Jolly", client.getGiftTitle());
        assertEquals("Elf", client.getGiftAuthor());
        // Syncing a tile whose position has no client tile must neither throw nor create a client
        // tile.
        assertDoesNotThrow(() -> toClient(game, new SyncTilePacket(game.level.m_7702_(lonely), true)));
        assertNull(game.clientLevel.m_7702_(lonely));
    }

    /**
     * Only the id accessor is implemented; the login test tells recipes apart by the id's
     * namespace.
     */
    record TestRecipe(ResourceLocation id) implements Recipe<Container> {
        public ResourceLocation m_6423_() { return id; }
    }

    @Test
    void loginAwardsOnlyHolidayupdateRecipes() {
        IntegratedGame game = IntegratedGame.start();
        Recipe<?> bread = new TestRecipe(new ResourceLocation("minecraft", "bread"));
        game.server.m_129894_().addRecipe(bread);
        ServerPlayer first = new ServerPlayer(game.level, "First");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(first));
        // A recipe in the minecraft namespace alone yields no awards.
        assertTrue(first.getAwardedRecipes().isEmpty());
        Recipe<?> cookie = new TestRecipe(new ResourceLocation("holidayupdate", "cookie"));
        Recipe<?> gift = new TestRecipe(new ResourceLocation("holidayupdate", "gift"));
        game.server.m_129894_().addRecipe(cookie);
        game.server.m_129894_().addRecipe(gift);
        ServerPlayer second = new ServerPlayer(game.level, "Second");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(second));
        // Exactly the two holidayupdate recipes are awarded, in the order they were added, and
        // bread is left out.
        assertEquals(List.of(cookie, gift), second.getAwardedRecipes());
    }

    public enum Mood { CALM, MERRY }

    public static class Inner {
        @AutoSerialize public String label;
        @AutoSerialize public int n;
    }

    /**
     * Stored through INBTSerializable instead of annotated fields; the round trip expects value 11
     * to come back.
     */
    public static class Counter implements net.minecraftforge.common.util.INBTSerializable<IntTag> {
        public int value;
        public IntTag serializeNBT() { return IntTag.m_128679_(value); }
        public void deserializeNBT(IntTag tag) { value = tag.m_7047_(); }
    }

    /**
     * Holds every field kind the round trip checks: primitives, String, UUID, enum, block and
     * chunk positions, lists, sets and maps of these, a nested annotated class and an
     * INBTSerializable. Fields with an initializer start as empty collections; the rest start null
     * or zero.
     */
    public static class Box {
        @AutoSerialize int i; @AutoSerialize long l; @AutoSerialize float f; @AutoSerialize double d;
        @AutoSerialize byte b; @AutoSerialize boolean flag; @AutoSerialize String name; @AutoSerialize UUID id;
        @AutoSerialize Mood mood; @AutoSerialize BlockPos pos; @AutoSerialize ChunkPos chunk;
        @AutoSerialize Set<UUID> friends = new HashSet<>(); @AutoSerialize List<BlockPos> spots = new ArrayList<>();
        @AutoSerialize List<Long> longs = new ArrayList<>(); @AutoSerialize Set<ChunkPos> chunks = new HashSet<>();
        @AutoSerialize Map<String, Inner> inners = new HashMap<>(); @AutoSerialize Inner nested; @AutoSerialize Counter counter;
        @AutoSerialize Map<String, Integer> scores; @AutoSerialize Map<String, String> tags;
        @AutoSerialize List<Mood> moods = new ArrayList<>(); @AutoSerialize List<Float> sizes = new ArrayList<>();
        @AutoSerialize List<Double> weights = new ArrayList<>(); @AutoSerialize HashSet<Boolean> answers = new HashSet<>();
    }

    @Test
    void nbtUtilsRoundTripsAutoSerializeFields() {
        Box box = new Box();
        // 1L << 40 is 1099511627776, which does not fit in an int, so the long field must keep its
        // full width.
        box.i = 7; box.l = 1L << 40; box.f = 1.5f; box.d = -2.25; box.b = 3; box.flag = true; box.name = "sled";
        box.id = UUID.randomUUID(); box.mood = Mood.MERRY; box.pos = new BlockPos(-5, 70, 12); box.chunk = new ChunkPos(-3, 9);
        box.friends.add(UUID.randomUUID()); box.spots.add(new BlockPos(1, -2, 3)); box.longs.add(42L); box.chunks.add(new ChunkPos(4, -4));
        Inner inner = new Inner(); inner.label = "star"; inner.n = 5;
        box.inners.put("top", inner); box.nested = inner; box.counter = new Counter(); box.counter.value = 11;
        box.scores = Map.of("alice", 3, "bob", -8); box.tags = Map.of("from", "Babbo", "to", "Giulia");
        box.moods.add(Mood.CALM); box.sizes.add(0.5f); box.weights.add(-1.75); box.answers.add(true);
        CompoundTag tag = NbtUtils.serialize(box);
        // Loading into a fresh Box means every value compared afterwards comes from tag.
        Box back = NbtUtils.deserialize(new Box(), tag);
        assertEquals(List.of(7, 1L << 40, 1.5f, -2.25, (byte) 3, true, "sled", box.id, Mood.MERRY, box.pos, box.chunk),
                List.of(back.i, back.l, back.f, back.d, back.b, back.flag, back.name, back.id, back.mood, back.pos, back.chunk));
        assertEquals(List.of(box.friends, box.spots, box.longs, box.chunks), List.of(back.friends, back.spots, back.longs, back.chunks));
        assertEquals("star", back.inners.get("top").label);
        assertEquals(5, back.nested.n);
        assertEquals(11, back.counter.value);
        assertEquals(List.of(box.scores, box.tags), List.of(back.scores, back.tags));
        assertEquals(List.of(box.moods, box.sizes, box.weights, box.answers), List.of(back.moods, back.sizes, back.weights, back.answers));

        Box sparse = new Box();
        sparse.inners = null;
        // The keys written are exactly the six primitive fields, so null references and empty
        // collections add no key.
        assertEquals(Set.of("i", "l", "f", "d", "b", "flag"), NbtUtils.serialize(sparse).m_128431_());
        Set<UUID> kept = back.friends;
        // An empty tag leaves primitives as they were (i stays 7), empties collections in place
        // (friends is the same set, now empty) and sets reference fields without a key to null.
        NbtUtils.deserialize(back, new CompoundTag());
        assertEquals(7, back.i);
        assertTrue(kept.isEmpty() && back.friends == kept && back.spots.isEmpty());
        assertNull(back.name);
        assertNull(back.nested);
        assertNull(back.inners);
    }

    @Test
    void vector3fRoundTrips() {
        Vector3f v = new Vector3f(1.5f, -2f, 0.25f);
        // Vector3f equality compares all three components, so each must survive the write and
        // read.
        assertEquals(v, NbtUtils.readVector3f(NbtUtils.writeVector3f(v)));
    }
}
