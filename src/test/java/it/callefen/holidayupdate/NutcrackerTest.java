/*
 * Drives the nutcracker entity inside an IntegratedGame world, ticking server or client levels and
 * reading what they record. Server tests lay a floor, place ginger barrels with preset slots,
 * spawn the entity and tick until it reaches a state. They then compare its state sequence, held
 * item, barrel contents and recorded sounds, particles and block events. Client tests read its
 * animation states, render it through the registered renderer with a counting buffer, and pose its
 * model directly. The state numbers match clips as clientAnimationsFollowState shows: 1 mill, 2
 * grab, 3 deposit; 0 is the resting state and 4 is reached when no barrel takes the result.
 */
package it.callefen.holidayupdate;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import it.callefen.holidayupdate.client.model.entity.NutcrackerModel;
import it.callefen.holidayupdate.entity.NutcrackerEntity;
import it.callefen.holidayupdate.registry.BlockRegistry;
import it.callefen.holidayupdate.registry.EntityRegistry;
import it.callefen.holidayupdate.registry.ItemRegistry;
import it.callefen.holidayupdate.registry.SoundRegistry;
import it.callefen.holidayupdate.tiles.GingerBarrelTile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.IntegratedGame;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class NutcrackerTest {
    /**
     * Places the entity at the centre of block (0, 64, 0), one block above the floor that floor
     * lays at y 63, and adds it to the level.
     */
    private static NutcrackerEntity spawn(Level level) {
        NutcrackerEntity nut = EntityRegistry.NUTCRACKER.get().m_20615_(level);
        nut.m_6034_(0.5, 64, 0.5);
        level.m_7967_(nut);
        return nut;
    }

    private static void floor(ServerLevel level) {
        // x and z each run from -15 to 15, so 31 by 31 = 961 blocks, enough for every barrel these
        // tests place up to 12 blocks away.
        for (int x = -15; x <= 15; x++)
            for (int z = -15; z <= 15; z++) level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50493_.m_49966_(), 16);
    }

    /**
     * Stacks fill slots 0, 1, 2 and so on in argument order; the cast throws if the block entity
     * at pos is not a GingerBarrelTile.
     */
    private static GingerBarrelTile barrel(ServerLevel level, BlockPos pos, ItemStack... stacks) {
        level.m_7731_(pos, BlockRegistry.GINGER_BARREL.get().m_49966_(), 3);
        GingerBarrelTile tile = (GingerBarrelTile) level.m_7702_(pos);
        for (int i = 0; i < stacks.length; i++) tile.setItem(i, stacks[i]);
        return tile;
    }

    private static List<Level.Recorded> sounds(Level level, SoundEvent sound) {
        // Matches by identity, so only the exact registered SoundEvent instance counts.
        return level.recorded("sound").stream().filter(r -> r.what() == sound).toList();
    }

    private static Item root() { return ItemRegistry.GINGER_ROOT.get(); }

    private static Item ground() { return ItemRegistry.GINGER_GROUND.get(); }

    @Test // job 1: walk, grab one root at the source, mill it, deposit two ginger ground in the nearest barrel with room
    void workCycleMovesOneRootFromSourceToNearestBarrelAsGingerGround() {
        ServerLevel level = IntegratedGame.start().level;
        floor(level);
        BlockPos src = new BlockPos(3, 64, 0);
        GingerBarrelTile source = barrel(level, src, new ItemStack(root(), 3));
        GingerBarrelTile near = barrel(level, new BlockPos(3, 64, -3)), far = barrel(level, new BlockPos(-6, 64, -6));
        NutcrackerEntity nut = spawn(level);
        // Starts with 0 and appends only on a change, so the list is the run of distinct
        // consecutive states, not one entry per tick.
        List<Integer> states = new ArrayList<>(List.of(0));
        ItemStack milling = null;
        float[] dock = null;
        // Ends once a deposit (3) has been seen and the entity is back at 0, or after 1000 ticks,
        // whichever comes first.
        for (int i = 0; i < 1000 && !(states.contains(3) && nut.getState() == 0); i++) {
            level.tick();
            if (states.get(states.size() - 1) != nut.getState()) states.add(nut.getState());
            // dock and milling snapshot only the first tick spent in states 2 and 1; later ticks
            // in those states leave them unchanged.
            if (nut.getState() == 2 && dock == null) dock = new float[]{(float) nut.m_20185_(), (float) nut.m_20189_(), nut.m_146908_()};
            if (nut.getState() == 1 && milling == null) milling = nut.m_21205_().m_41777_();
        }
        // Expected run: grab at the source, back to 0, mill, 0, deposit, 0; any extra state or
        // different order fails.
        assertEquals(List.of(0, 2, 0, 1, 0, 3, 0), states);
        assertArrayEquals(new float[]{3.5F, -0.5F, 0F}, dock, 1e-4F); // docked on the tile north of the source, facing it
        // Only block events at the source with a of 1 are kept; their b values must be exactly 1
        // then 0.
        assertEquals(List.of(1, 0), level.recorded("blockEvent").stream().filter(r -> r.pos().equals(src) && r.a() == 1).map(Level.Recorded::b).toList());
        assertSame(root(), milling.m_41720_());
        assertEquals(1, milling.m_41613_());
        // The source started with 3 roots and one was taken, leaving 2.
        assertEquals(2, source.getItem(0).m_41613_());
        // From the spawn at (0.5, 0.5) the near barrel lies about 3 blocks away and the far one
        // about 8.5, both empty, so the nearer one with room must get both ground items.
        assertSame(ground(), near.getItem(0).m_41720_());
        assertEquals(2, near.getItem(0).m_41613_());
        assertTrue(far.getItem(0).m_41619_());
        assertTrue(nut.m_21205_().m_41619_());
    }

    @Test // only MAP inputs within 10 blocks count as a source
    void takesNothingWithoutAnInputInRange() {
        ServerLevel level = IntegratedGame.start().level;
        floor(level);
        GingerBarrelTile other = barrel(level, new BlockPos(3, 64, 0), new ItemStack(ground(), 5));
        // The roots barrel at x 12 is 11.5 blocks from the spawn, outside the 10-block range; the
        // closer barrel holds ground ginger, not roots, so neither is a source.
        GingerBarrelTile roots = barrel(level, new BlockPos(12, 64, 0), new ItemStack(root(), 5));
        NutcrackerEntity nut = spawn(level);
        for (int i = 0; i < 300; i++) level.tick();
        assertTrue(nut.m_21205_().m_41619_());
        assertEquals(0, nut.getState());
        // With no block event at all, no barrel was touched.
        assertTrue(level.recorded("blockEvent").isEmpty());
        assertEquals(5, other.getItem(0).m_41613_());
        assertEquals(5, roots.getItem(0).m_41613_());
    }

    @Test // a resumed root is milled (hidden, particles, sounds); with every barrel full it turns confused and keeps the result
    void confusedWhenNoBarrelTakesTheResult() {
        ServerLevel level = IntegratedGame.start().level;
        floor(level);
        // All 27 slots hold 64 ground, leaving no room for the milled result.
        ItemStack[] full = new ItemStack[27];
        for (int i = 0; i < 27; i++) full[i] = new ItemStack(ground(), 64);
        GingerBarrelTile barrel = barrel(level, new BlockPos(2, 64, 0), full);
        NutcrackerEntity nut = spawn(level);
        // Putting a root in the main hand beforehand makes the entity mill without walking to a
        // source.
        nut.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(root()));
        boolean hid = false;
        for (int i = 0; i < 100 && nut.getState() != 4; i++) {
            level.tick();
            // Ors the hidden flag over every tick, so hid is true if it was hidden at any point
            // before state 4.
            hid |= nut.isHidden();
        }
        assertEquals(4, nut.getState());
        assertTrue(hid);
        assertFalse(nut.isHidden());
        assertEquals(1, level.recorded("particle").size());
        assertEquals(1, sounds(level, SoundRegistry.MILLING.get()).size());
        // Twenty more ticks must not move it out of state 4 or drop or deposit what it holds.
        for (int i = 0; i < 20; i++) level.tick();
        assertEquals(4, nut.getState());
        assertSame(ground(), nut.m_21205_().m_41720_());
        assertEquals(2, nut.m_21205_().m_41613_());
        // The last slot still holds 64, so nothing was squeezed into the barrel.
        assertEquals(64, barrel.getItem(26).m_41613_());
    }

    @Test // job 2: hurt, ambient, step and death sounds; death drops the held item
    void soundsAndDeathDrop() {
        ServerLevel level = IntegratedGame.start().level;
        floor(level);
        NutcrackerEntity nut = spawn(level);
        // Presets f_21363_ to 50 so the hurt can be seen setting it to the negative of m_8100_.
        nut.f_21363_ = 50;
        assertTrue(nut.hurt(new DamageSource("generic"), 1));
        assertEquals(List.of(120), sounds(level, SoundRegistry.DAMAGE.get()).stream().map(Level.Recorded::b).toList());
        assertEquals(-nut.m_8100_(), nut.f_21363_);
        // Ticks up to 2000 times until the first HEAD_KNOCK sound is recorded; get(0) then throws
        // if none came.
        for (int i = 0; i < 2000 && sounds(level, SoundRegistry.HEAD_KNOCK.get()).isEmpty(); i++) level.tick();
        assertEquals(120, sounds(level, SoundRegistry.HEAD_KNOCK.get()).get(0).b());
        // The target point is eight blocks east of the spawn; within 100 ticks at least one WALK
        // sound must be recorded.
        nut.m_21573_().m_26519_(8.5, 64, 0.5, 1.0);
        for (int i = 0; i < 100; i++) level.tick();
        assertFalse(sounds(level, SoundRegistry.WALK.get()).isEmpty());
        nut.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ground(), 2));
        // 100 damage must kill it: one DEATH sound, one item entity carrying both ground items,
        // and an empty hand afterwards.
        nut.hurt(new DamageSource("generic"), 100);
        assertEquals(1, sounds(level, SoundRegistry.DEATH.get()).size());
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class);
        assertEquals(1, drops.size());
        assertSame(ground(), drops.get(0).getItem().m_41720_());
        assertEquals(2, drops.get(0).getItem().m_41613_());
        assertTrue(nut.m_21205_().m_41619_());
    }

    @Test // job 3: client animation states follow the synced state
    void clientAnimationsFollowState() {
        Level client = IntegratedGame.start().clientLevel;
        NutcrackerEntity nut = spawn(client);
        // A nonzero m_20334_ must turn on walkAnim and turn off idleAnim after one client tick;
        // zero must do the reverse.
        nut.m_20334_(0.2, 0, 0);
        client.tick();
        assertTrue(nut.walkAnim.m_216984_());
        assertFalse(nut.idleAnim.m_216984_());
        nut.m_20334_(0, 0, 0);
        client.tick();
        assertFalse(nut.walkAnim.m_216984_());
        assertTrue(nut.idleAnim.m_216984_());
        // Each of states 1, 2 and 3 is set with the entity still moving; exactly that state's clip
        // must run, and walk and idle must both stay off.
        for (int s = 1; s <= 3; s++) {
            nut.setState(s);
            nut.m_20334_(0.2, 0, 0);
            client.tick();
            assertEquals(List.of(s == 1, s == 2, s == 3, false, false),
                    List.of(nut.millAnim.m_216984_(), nut.grabAnim.m_216984_(), nut.depositAnim.m_216984_(), nut.walkAnim.m_216984_(), nut.idleAnim.m_216984_()));
        }
    }

    @Test // job 4: texture, baked model, held item through the hand anchor unless hidden
    void rendererDrawsModelAndHeldItemUnlessHidden() {
        IntegratedGame game = IntegratedGame.start();
        NutcrackerEntity nut = spawn(game.clientLevel);
        nut.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(root()));
        EntityRenderer<NutcrackerEntity> renderer = EntityRenderers.createRenderer(EntityRegistry.NUTCRACKER.get());
        List<ResourceLocation> textures = new ArrayList<>();
        int[] vertices = {0};
        // The buffer records every texture requested and counts every vertex written, whatever the
        // render type.
        MultiBufferSource buffer = tex -> { textures.add(tex); return (x, y, z) -> vertices[0]++; };
        List<ItemInHandRenderer.Call> calls = game.minecraft.itemInHandRenderer.calls();
        PoseStack pose = new PoseStack();
        renderer.m_7392_(nut, 0, 0, pose, buffer, 15728880);
        assertEquals(List.of(new ResourceLocation("holidayupdate", "textures/entity/nutcracker.png")), textures);
        // 16 * 8 = 128 vertices for the whole baked model in one render.
        assertEquals(16 * 8, vertices[0]);
        assertEquals(1, calls.size());
        assertSame(root(), calls.get(0).stack().m_41720_());
        assertEquals(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, calls.get(0).displayContext());
        assertFalse(calls.get(0).leftHand());
        // m30 is the JOML matrix's x translation; a negative value puts the item on the -x side.
        assertTrue(calls.get(0).pose().m30() < 0, "in the right hand, on the -x side at body yaw 0");
        nut.grabAnim.start(0);
        // With grabAnim started and 30 as the third argument, the hand moves, so the second item
        // call must carry a different pose.
        renderer.m_7392_(nut, 0, 30, pose, buffer, 15728880);
        assertEquals(2, calls.size());
        assertNotEquals(calls.get(0).pose(), calls.get(1).pose(), "item follows the animated hand");
        // A depth of 1 after two renders shows every push inside the renderer was popped.
        assertEquals(1, pose.depth());
        nut.setHidden(true);
        // Once hidden, rendering adds no item call, so the count stays at 2.
        renderer.m_7392_(nut, 0, 0, pose, buffer, 15728880);
        assertEquals(2, calls.size());
    }

    @Test // setupAnim resets the pose and applies the running clips
    void setupAnimResetsAndAppliesRunningClips() {
        NutcrackerEntity nut = spawn(IntegratedGame.start().clientLevel);
        @SuppressWarnings("unchecked")
        NutcrackerModel<NutcrackerEntity> model = (NutcrackerModel<NutcrackerEntity>) ((net.minecraft.client.renderer.entity.LivingEntityRenderer<NutcrackerEntity, ?>)
                EntityRenderers.createRenderer(EntityRegistry.NUTCRACKER.get())).m_7200_();
        // The head is looked up as the child head of body under the model root; a missing part
        // name throws here.
        ModelPart head = model.m_142109_().m_171324_("body").m_171324_("head");
        nut.millAnim.start(0);
        // With millAnim started at 0 and 20 as the fourth argument, the head's f_104203_ must
        // equal 10 degrees in radians.
        model.m_6973_(nut, 0, 0, 20, 0, 0);
        assertEquals(Math.toRadians(10), head.f_104203_, 1e-4);
        nut.millAnim.m_216973_();
        // After m_216973_ the head's f_104203_ must be back at 0, which holds only if setupAnim
        // resets each part before applying the clips that are running.
        model.m_6973_(nut, 0, 0, 40, 0, 0);
        assertEquals(0, head.f_104203_, 1e-6);
    }
}
