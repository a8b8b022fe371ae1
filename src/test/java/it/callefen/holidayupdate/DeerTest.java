/*
 * Tests DeerEntity on an IntegratedGame: feeding and temper, taming by riding, saddled movement
 * and dashing, digging, spawn rules, fleeing and following, plus client animation states, textures
 * and model scaling. Small helpers keep the tests short. deer spawns one at y 1; use puts a stack
 * in the main hand and interacts; temper reads the Temper key from saved NBT; after and until
 * advance the level tick by tick. rec counts recorded entries of one kind whose subject is the
 * same instance and whose first value matches.
 */
package it.callefen.holidayupdate;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.item.Items.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.*;
import it.callefen.holidayupdate.client.model.entity.DeerModel;
import it.callefen.holidayupdate.entity.DeerEntity;
import it.callefen.holidayupdate.registry.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.fml.loading.IntegratedGame;
import org.junit.jupiter.api.Test;

class DeerTest {
    static DeerEntity deer(Level l, double x, double z) {
        DeerEntity d = EntityRegistry.DEER.get().m_20615_(l);
        d.m_7678_(x, 1, z, 0, 0);
        // Returns null when m_7967_ returns false, so a refused spawn surfaces as a
        // NullPointerException at the first use.
        return l.m_7967_(d) ? d : null;
    }

    static boolean use(Player p, DeerEntity d, ItemStack s) {
        p.m_21008_(MAIN_HAND, s);
        return p.interactOn(d, MAIN_HAND).m_19077_();
    }

    static ItemStack moss(int n) { return new ItemStack(ItemRegistry.REINDEER_MOSS.get(), n); }

    static int temper(DeerEntity d) { return d.saveWithoutId(new CompoundTag()).m_128451_("Temper"); }

    /**
     * Rounds to five decimals so tiny float errors don't break equality; for example 0.06250000004
     * becomes 0.0625.
     */
    static double r(double v) { return Math.round(v * 1e5) / 1e5; }

    /**
     * Runs n ticks and evaluates s once, only after the last tick.
     */
    static boolean after(Level l, int n, BooleanSupplier s) {
        for (int i = 0; i < n; i++) l.tick();
        return s.getAsBoolean();
    }

    /**
     * Returns the 1-based tick on which done first holds, or -1 after max ticks; a condition first
     * true after the third tick gives 3.
     */
    static int until(Level l, BooleanSupplier done, int max) {
        for (int i = 1; i <= max; i++) if (after(l, 1, done)) return i;
        return -1;
    }

    static long rec(Level l, String kind, Object what, int a) {
        return l.recorded(kind).stream().filter(e -> e.what() == what && e.a() == a).count();
    }

    /**
     * Sets f_20900_ and f_20902_ on the rider, ticks once and returns the rounded change in
     * m_20185_ and m_20189_. The supplier always returns true, so the result is never null.
     */
    static List<Double> step(DeerEntity d, Player p, float xxa, float zza) {
        double x = d.m_20185_(), z = d.m_20189_();
        p.f_20900_ = xxa;
        p.f_20902_ = zza;
        return after(d.m_9236_(), 1, () -> true) ? List.of(r(d.m_20185_() - x), r(d.m_20189_() - z)) : null;
    }

    @Test
    void feeding() {
        IntegratedGame g = IntegratedGame.start();
        var l = g.level;
        var p = g.player;
        DeerEntity d = deer(l, 2, 0), baby = deer(l, 4, 0), adult = deer(l, 6, 0);
        // Each of the four foods, used at health 10, adds 3 health and takes one item from a stack
        // of 2.
        for (Item food : List.of(f_42780_, f_42410_, f_42405_, f_42501_)) {
            var s = new ItemStack(food, 2);
            d.setHealth(10);
            assertTrue(use(p, d, s) && d.m_21223_() == 13 && s.m_41613_() == 1);
        }
        d.setHealth(15);
        assertFalse(use(p, d, new ItemStack(f_42410_)));
        // Four accepted feedings give four sounds and four game events; the refused one at health
        // 15 records neither.
        assertEquals(List.of(4L, 4L), List.of(rec(l, "sound", SoundEvents.f_11912_, 0), rec(l, "gameEvent", GameEvent.f_157806_, 0)));
        var moss = moss(64);
        d.setHealth(10);
        // One moss heals 5 and puts temper between 15 and 24.
        assertTrue(use(p, d, moss) && d.m_21223_() == 15 && temper(d) >= 15 && temper(d) <= 24);
        for (int i = 0; i < 6; i++) use(p, d, moss);
        // Seven moss feedings would add at least 7 × 15 = 105, so landing on exactly 100 shows
        // temper is capped there.
        assertEquals(100, temper(d));
        baby.m_21828_(p); adult.m_21828_(p);
        baby.setAge(-24000); adult.setHealth(10);
        assertTrue(use(p, baby, moss) && use(p, adult, moss) && baby.m_146764_() > -24000 && adult.m_21223_() == 15);
        // The next moss on the adult sets m_27593_. Ten uses so far take 64 down to 54.
        assertTrue(!adult.m_27593_() && use(p, adult, moss) && adult.m_27593_() && moss.m_41613_() == 54);
    }

    @Test
    void tamingByRiding() {
        IntegratedGame g = IntegratedGame.start();
        var l = g.level;
        var p = g.player;
        DeerEntity d = deer(l, 1, 0), full = deer(l, 5, 0);
        assertTrue(use(p, d, ItemStack.f_41583_) && p.m_20202_() == d);
        // The ride must last more than 60 ticks before the player is off or d is tamed.
        assertTrue(until(l, () -> p.m_20202_() == null || d.m_21824_(), 5000) > 60);
        // An untamed end records entity event 6 for d exactly once and leaves temper between 5 and
        // 9.
        assertTrue(!d.m_21824_() && rec(l, "entityEvent", d, 6) == 1 && temper(d) >= 5 && temper(d) <= 9);
        // Seven moss feedings take full's temper to the 100 cap, so this ride ends tamed, with the
        // player still mounted and m_21805_ equal to the player's UUID.
        for (int i = 0; i < 7; i++) use(p, full, moss(1));
        use(p, full, ItemStack.f_41583_);
        until(l, () -> p.m_20202_() == null || full.m_21824_(), 5000);
        assertTrue(full.m_21824_() && p.m_20202_() == full && p.getUUID().equals(full.m_21805_()));
    }

    @Test
    void saddleAndRiding() {
        IntegratedGame g = IntegratedGame.start();
        var l = g.level;
        var p = g.player;
        var d = deer(l, 0, 0);
        use(p, d, moss(1));
        int temper = temper(d);
        d.m_21828_(p); p.m_20329_(d);
        // Without a saddle, forward input moves nothing.
        assertEquals(List.of(0.0, 0.0), step(d, p, 0, 1));
        p.m_8127_();
        var saddle = new ItemStack(f_42450_);
        // The saddle is used up, the empty hand then mounts, and the player becomes m_6688_.
        assertTrue(use(p, d, saddle) && use(p, d, ItemStack.f_41583_) && d.m_6254_() && saddle.m_41619_() && d.m_6688_() == p);
        // At yaw 90, forward moves along -x by 0.25; backward moves 0.0625, a quarter of that;
        // sideways moves 0.125 along +z, half of it.
        p.m_146922_(90);
        assertEquals(List.of(-0.25, 0.0), step(d, p, 0, 1));
        assertEquals(List.of(0.0625, 0.0), step(d, p, 0, -1));
        assertEquals(List.of(0.0, 0.125), step(d, p, 1, 0));
        // f_50125_ goes in the deer's own block and the other two under it; each raises the
        // forward step from 0.25 to 0.325, a factor of 1.3.
        for (var snow : List.of(f_50127_, f_152499_, f_50125_)) {
            var at = snow == f_50125_ ? d.m_20183_() : d.m_20183_().m_7495_();
            l.m_46597_(at, snow.m_49966_());
            assertEquals(List.of(-0.325, 0.0), step(d, p, 0, 1));
            l.m_46597_(at, f_50016_.m_49966_());
        }
        d.m_7888_(500);
        // m_7888_(500) gives a step of 0.75, three times the plain 0.25.
        assertEquals(List.of(-0.75, 0.0), step(d, p, 0, 1));
        // Dashing ends after 199 ticks, and m_7132_ holds again 100 ticks after that.
        assertEquals(List.of(199, 100), List.of(until(l, () -> !d.isDashing(), 999), until(l, d::m_7132_, 999)));
        // A negative argument leaves the deer not dashing.
        d.m_7888_(-5);
        assertFalse(d.isDashing());
        DeerEntity copy = deer(l, 0, 0), baby = (DeerEntity) d.m_142606_(g.level, copy);
        copy.load(d.saveWithoutId(new CompoundTag()));
        // The copy, loaded from d's save, keeps the saddle and the same temper. The offspring
        // comes out tamed, with the player's UUID as m_21805_.
        assertTrue(copy.m_6254_() && temper(copy) == temper && baby.m_21824_() && p.getUUID().equals(baby.m_21805_()));
        d.hurt(new DamageSource("generic"), 100);
        // Killing the saddled deer leaves a saddle item in the level.
        assertTrue(l.getEntitiesOfClass(ItemEntity.class).stream().anyMatch(e -> e.getItem().m_150930_(f_42450_)));
    }

    @Test
    void digging() {
        IntegratedGame g = IntegratedGame.start();
        var l = g.level;
        // Ten ground blocks, one per deer placed 10 apart on x. The tenth repeats the fifth and
        // goes to the only deer left untamed.
        var ground = List.of(f_50125_, f_50127_, f_152499_, f_152544_, f_50440_, f_50493_, f_50546_, f_50599_, f_50079_, f_50440_);
        DeerEntity wild = null;
        for (int i = 0; i < 10; i++) {
            var b = ground.get(i);
            DeerEntity d = wild = deer(l, 10 * i + 0.5, 0.5);
            if (i < 9) d.m_21828_(g.player);
            // f_50125_ is placed in the deer's own block and every other block under it, matching
            // the position the level event must report.
            var dug = i == 0 ? d.m_20183_() : d.m_20183_().m_7495_();
            l.m_46597_(dug, b.m_49966_());
            until(l, d::isDigging, 20000);
            int items = l.getEntitiesOfClass(ItemEntity.class).size(), n = l.recorded("levelEvent").size();
            // Once digging starts, the first new level event comes 44 ticks later: event 2001 at
            // the dug position, carrying the block state's id.
            assertEquals(44, until(l, () -> l.recorded("levelEvent").size() > n, 99));
            var e = l.recorded("levelEvent").get(n);
            assertEquals(List.of(2001, dug, Block.m_49956_(b.m_49966_())), List.of(e.a(), e.pos(), e.b()));
            var drops = l.getEntitiesOfClass(ItemEntity.class);
            // Tamed deer each drop one item per dig; the untamed tenth drops none.
            assertEquals(i < 9 ? items + 1 : items, drops.size());
            // The first three grounds draw from one drop set, the others only from moss or
            // f_42461_.
            assertTrue(i == 9 || (i < 3 ? Set.of(f_42780_, moss(1).m_41720_(), f_41953_, f_41952_) : Set.of(moss(1).m_41720_(), f_42461_)).contains(drops.get(items).getItem().m_41720_()));
            // Digging clears 21 ticks after the level event, 65 ticks after it began.
            assertEquals(21, until(l, () -> !d.isDigging(), 99));
        }
        l.m_46597_(new BlockPos(90, 0, 5), f_50440_.m_49966_());
        wild.m_6034_(90.5, 1, 5.5);
        // Over the block at z 5.5, no dig within 9599 ticks; moved to z 0.5, none within 3000
        // more; back over the block at z 5.5, a dig must come within 20000.
        assertEquals(-1, until(l, wild::isDigging, 9599));
        wild.m_6034_(90.5, 1, 0.5);
        assertEquals(-1, until(l, wild::isDigging, 3000));
        wild.m_6034_(90.5, 1, 5.5);
        assertTrue(until(l, wild::isDigging, 20000) > 0);
        g.player.m_20329_(wild);
        // Mounting the digging deer stops its digging within one tick.
        assertFalse(after(l, 1, wild::isDigging));
    }

    @Test
    void spawning() {
        IntegratedGame g = IntegratedGame.start();
        var l = g.level;
        var type = EntityRegistry.DEER.get();
        var pos = new BlockPos(0, 1, 0);
        var below = List.of(f_50440_, f_50599_, f_50493_, f_50546_, f_50127_, f_152544_, f_50125_, f_152499_, f_50079_, f_50016_);
        for (int i = 0; i < below.size(); i++) {
            l.m_46597_(pos.m_7495_(), below.get(i).m_49966_());
            for (var at : List.of(f_50016_, f_50125_, f_50493_)) {
                l.m_46597_(pos, at.m_49966_());
                // Spawning passes only over the first six blocks below, and only when the spawn
                // block is f_50016_ or f_50125_, never f_50493_.
                assertEquals(i < 6 && at != f_50493_, SpawnPlacements.checkSpawnRules(type, l, MobSpawnType.NATURAL, pos, l.f_46441_));
            }
        }
        // A fresh deer reports 15, 0.25, 2 and 0.7 for the four attributes in the order listed.
        assertEquals(List.of(15.0, 0.25, 2.0, 0.7), List.of(f_22276_, f_22279_, f_22281_, f_22288_).stream().map(type.m_20615_(l)::m_21133_).toList());
    }

    @Test
    void fleeingAndFollowing() {
        IntegratedGame g = IntegratedGame.start();
        var l = g.level;
        DeerEntity wild = deer(l, 6, 0), tame = deer(l, -6, 0);
        tame.m_21828_(g.player);
        // A player who isn't sprinting leaves the wild deer at x 6; once the player sprints, it
        // moves past x 7 within 5 ticks.
        assertTrue(after(l, 5, () -> wild.m_20185_() == 6));
        g.player.setSprinting(true);
        assertTrue(after(l, 5, () -> wild.m_20185_() > 7));
        // The tamed deer stays put while its owner sprints.
        assertEquals(-6, tame.m_20185_());
        g.player.setSprinting(false);
        var wolf = EntityType.WOLF.m_20615_(l);
        wolf.m_7678_(-6, 1, -4, 0, 0);
        l.m_7967_(wolf);
        // A wolf spawned at z -4 pushes the tamed deer past z 1 within 5 ticks.
        assertTrue(after(l, 5, () -> tame.m_20189_() > 1));
        var follower = deer(l, 8, 0);
        g.player.m_21008_(MAIN_HAND, moss(1));
        // Moss in the player's hand draws the untamed deer from x 8 to below x 6 within 10 ticks.
        assertTrue(after(l, 10, () -> follower.m_20185_() < 6));
    }

    /**
     * Ticks once, then requires that exactly the given state of the four is started.
     */
    static void tickTo(DeerEntity d, AnimationState on) {
        d.m_9236_().tick();
        for (var s : List.of(d.idleState, d.walkState, d.runState, d.digState)) assertEquals(s == on, s.m_216984_());
    }

    /**
     * Records the y of every vertex drawn and returns max minus min, a height that doesn't depend
     * on where the model sits.
     */
    static double ySpan(Consumer<VertexConsumer> draw) {
        List<Float> ys = new ArrayList<>();
        draw.accept((x, y, z) -> ys.add(y));
        return Collections.max(ys) - Collections.min(ys);
    }

    @Test
    void clientAnimationsAndRenderer() {
        IntegratedGame g = IntegratedGame.start();
        var r = (MobRenderer<DeerEntity, DeerModel>) EntityRenderers.createRenderer(EntityRegistry.DEER.get());
        var d = deer(g.clientLevel, 0, 0);
        tickTo(d, d.idleState);
        d.m_20334_(0.2, 0, 0);
        // Motion of 0.2 on x selects walk; sprinting then selects run, and digging takes
        // precedence over both.
        tickTo(d, d.walkState);
        d.setSprinting(true);
        tickTo(d, d.runState);
        d.setDigging(true);
        tickTo(d, d.digState);
        var e = EntityRegistry.DEER.get().m_20615_(g.clientLevel);
        // The expected name: deer for Rudi and rudolf for the other four spellings, including
        // upper case, a formatting code and Cyrillic; saddled deer add _with.
        var names = List.of("Rudi", "RUDOLPH", "\u00a7cRudolf", "Рудольф", "рудолф");
        for (int i = 0; i < 10; i++) {
            e.setCustomName(Component.m_237113_(names.get(i % 5)));
            e.setSaddled(i >= 5);
            assertEquals((i % 5 == 0 ? "deer" : "rudolf") + (i >= 5 ? "_with" : "") + ".png", r.m_5478_(e).toString().substring(30));
        }
        var m = r.m_7200_();
        double adult = ySpan(v -> r.m_7392_(e, 0, 0, new PoseStack(), t -> v, 0)), plain = ySpan(v -> m.m_7695_(new PoseStack(), v, 0, 0, 1, 1, 1, 1));
        e.setAge(-24000);
        // Drawn through the renderer, the adult is 1.25 times the model's raw height and the baby
        // 0.75 times.
        assertEquals(List.of(1.25, 0.75), List.of(r(adult / plain), r(ySpan(v -> r.m_7392_(e, 0, 0, new PoseStack(), t -> v, 0)) / plain)));
        var face = m.getAnyDescendantWithName("face").get();
        var leg = m.getAnyDescendantWithName("bone5").get();
        m.m_6973_(e, 0, 1, 0, 30, 10);
        // The arguments 30 and 10 appear on face as 30 degrees for f_104204_ and -10 for
        // f_104203_; bone5 reaches 80.21409 degrees.
        assertEquals(List.of(30.0, -10.0, 80.21409), List.of(face.f_104204_, face.f_104203_, leg.f_104203_).stream().map(a -> r(Math.toDegrees(a))).toList());
        e.walkState.m_216982_(0);
        // With walkState started, the same call with a non-zero fourth argument must leave bone5
        // away from 1.4f.
        m.m_6973_(e, 0, 1, 10, 30, 10);
        assertNotEquals(1.4f, leg.f_104203_);
    }
}
