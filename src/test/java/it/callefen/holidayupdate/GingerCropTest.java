/*
 * Drives the two-block ginger crop through a started game: where its root can be planted, how
 * random ticks and the growth hooks m_7370_ and m_214148_ raise both halves up to age 3, and how
 * the halves break together. It also checks what breaking drops, and the crop's shape, render
 * shape and stew values. plant puts soil and a lower half of a chosen age, and age reads a half's
 * age or -1, so every check compares lower and upper ages.
 */
package it.callefen.holidayupdate;

import static org.junit.jupiter.api.Assertions.*;

import it.callefen.holidayupdate.blocks.GingerCropBlock;
import it.callefen.holidayupdate.registry.BlockRegistry;
import it.callefen.holidayupdate.registry.ItemRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.IntegratedGame;

import org.junit.jupiter.api.Test;

class GingerCropTest {
    private static GingerCropBlock crop() {
        return (GingerCropBlock) BlockRegistry.GINGER_CROP.get();
    }

    private static BlockState lower(int age) {
        return crop().m_49966_().m_61124_(GingerCropBlock.AGE, age);
    }

    /** Sets farmland at pos and the crop's lower half of the given age above it; returns the crop position. */
    private static BlockPos plant(ServerLevel level, BlockPos soil, int age) {
        level.m_46597_(soil, Blocks.f_50093_.m_49966_());
        level.m_46597_(soil.m_7494_(), lower(age));
        return soil.m_7494_();
    }

    /** Age of the crop half at pos, or -1 when it is not the given half of the crop. */
    private static int age(ServerLevel level, BlockPos pos, DoubleBlockHalf half) {
        // Checking the block first makes any other block read -1, as does a crop half that is not
        // the one asked for.
        BlockState s = level.m_8055_(pos);
        return s.m_60713_(crop()) && s.m_61143_(GingerCropBlock.HALF) == half ? s.m_61143_(GingerCropBlock.AGE) : -1;
    }

    @Test
    void gingerRootPlantsOnFarmlandGrassAndPodzolOnly() {
        IntegratedGame game = IntegratedGame.start();
        // Only the first three grounds accept the root: each places an age-0 lower half and spends
        // one of the two roots, while the fourth leaves nothing and keeps both. Soils sit three
        // blocks apart so rounds do not touch.
        Block[] grounds = {Blocks.f_50093_, Blocks.f_50440_, Blocks.f_50599_, Blocks.f_50493_};
        for (int i = 0; i < grounds.length; i++) {
            BlockPos soil = new BlockPos(i * 3, 64, 0);
            game.level.m_46597_(soil, grounds[i].m_49966_());
            game.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.GINGER_ROOT.get(), 2));
            game.player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(soil.m_123341_() + 0.5, 65, 0.5), Direction.UP, soil, false));
            boolean allowed = i < 3;
            assertEquals(allowed ? 0 : -1, age(game.level, soil.m_7494_(), DoubleBlockHalf.LOWER), grounds[i].getDescriptionId());
            assertEquals(allowed ? 1 : 2, game.player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        }
    }

    @Test
    void randomTicksGrowBothHalvesInLightNineUpToThree() {
        IntegratedGame game = IntegratedGame.start();
        BlockPos pos = plant(game.level, new BlockPos(0, 64, 0), 0);
        // At light 8, 300 random ticks grow nothing and nothing appears above. At light 9 an
        // occupied space above still holds growth at 0.
        game.level.setLightLevel(8);
        for (int i = 0; i < 300; i++) game.level.randomTick(pos);
        assertEquals(0, age(game.level, pos, DoubleBlockHalf.LOWER));
        assertTrue(game.level.m_8055_(pos.m_7494_()).m_60795_());
        game.level.setLightLevel(9);
        game.level.m_46597_(pos.m_7494_(), Blocks.f_50493_.m_49966_());
        for (int i = 0; i < 300; i++) game.level.randomTick(pos);
        assertEquals(0, age(game.level, pos, DoubleBlockHalf.LOWER), "no growth under a block");
        game.level.m_46597_(pos.m_7494_(), Blocks.f_50016_.m_49966_());
        // With the space clear, ticks run until the lower age reaches 3, for at most 3000 ticks.
        // After each tick the upper half matches the lower age, or is absent while age is 0. 300
        // more ticks then show age never passes 3.
        for (int i = 0; i < 3000 && age(game.level, pos, DoubleBlockHalf.LOWER) < 3; i++) {
            game.level.randomTick(pos);
            int age = age(game.level, pos, DoubleBlockHalf.LOWER);
            assertEquals(age == 0 ? -1 : age, age(game.level, pos.m_7494_(), DoubleBlockHalf.UPPER));
        }
        for (int i = 0; i < 300; i++) game.level.randomTick(pos);
        assertEquals(3, age(game.level, pos, DoubleBlockHalf.LOWER));
        assertEquals(3, age(game.level, pos.m_7494_(), DoubleBlockHalf.UPPER));
    }

    @Test
    void boneMealGrowsFromEitherHalfCappedAndNeedsRoomAtAgeZero() {
        IntegratedGame game = IntegratedGame.start();
        ServerLevel level = game.level;
        BlockPos young = plant(level, new BlockPos(0, 64, 0), 0);
        // At age 0, growth is refused while the block above is occupied and allowed once it is
        // cleared. One growth call then adds at least 2, and the upper half matches.
        level.m_46597_(young.m_7494_(), Blocks.f_50493_.m_49966_());
        assertFalse(crop().m_7370_(level, young, level.m_8055_(young), false));
        level.m_46597_(young.m_7494_(), Blocks.f_50016_.m_49966_());
        assertTrue(crop().m_7370_(level, young, level.m_8055_(young), false));
        crop().m_214148_(level, level.f_46441_, young, level.m_8055_(young));
        int age = age(level, young, DoubleBlockHalf.LOWER);
        assertTrue(age >= 2, "bonus of at least 2");
        assertEquals(age, age(level, young.m_7494_(), DoubleBlockHalf.UPPER));

        // Starting from age 1, growth applied through the top half brings both halves to 3; a
        // bonus of 2 or more from 1 is capped at 3. After that neither half accepts growth.
        BlockPos pos = plant(level, new BlockPos(5, 64, 0), 1);
        BlockPos top = pos.m_7494_();
        assertTrue(crop().m_7370_(level, top, level.m_8055_(top), false));
        crop().m_214148_(level, level.f_46441_, top, level.m_8055_(top));
        assertEquals(3, age(level, pos, DoubleBlockHalf.LOWER));
        assertEquals(3, age(level, top, DoubleBlockHalf.UPPER));
        assertFalse(crop().m_7370_(level, pos, level.m_8055_(pos), false));
        assertFalse(crop().m_7370_(level, top, level.m_8055_(top), false));
    }

    @Test
    void halvesBreakTogetherAndUnsupportedCropGoes() {
        IntegratedGame game = IntegratedGame.start();
        ServerLevel level = game.level;
        // An age-2 lower half placed alone gets its top at once, and replacing the lower half
        // removes that top.
        BlockPos a = plant(level, new BlockPos(0, 64, 0), 2);
        assertEquals(2, age(level, a.m_7494_(), DoubleBlockHalf.UPPER), "placing a grown lower half adds its top");
        level.m_46597_(a, Blocks.f_50493_.m_49966_());
        assertTrue(level.m_8055_(a.m_7494_()).m_60795_(), "top goes when its lower half is replaced");

        BlockPos b = plant(level, new BlockPos(3, 64, 0), 2);
        // Removing the top of an age-2 crop takes the lower half with it.
        level.m_7471_(b.m_7494_(), false);
        assertTrue(level.m_8055_(b).m_60795_(), "grown lower half goes with its top");

        BlockPos c = plant(level, new BlockPos(6, 64, 0), 0);
        // At age 0 a block above and its removal leave the crop alone, but removing the soil below
        // removes it.
        level.m_46597_(c.m_7494_(), Blocks.f_50493_.m_49966_());
        level.m_7471_(c.m_7494_(), false);
        assertEquals(0, age(level, c, DoubleBlockHalf.LOWER), "age 0 needs nothing above");
        level.m_7471_(c.m_7495_(), false);
        assertTrue(level.m_8055_(c).m_60795_(), "crop without its ground goes");
    }

    @Test
    void survivalPlayerBreakingTopGetsRootsFromLowerHalfOnly() {
        IntegratedGame game = IntegratedGame.start();
        // Without the ability flag, breaking the top drops roots from the lower half's height plus
        // 0.5: a total of 3 at age 3 and 1 at age 1. Placing at x equal to age keeps rounds apart,
        // and each round's drops are discarded and ticked away.
        for (int age : new int[] {3, 1}) {
            BlockPos pos = plant(game.level, new BlockPos(age, 64, 0), age);
            game.player.destroyBlock(pos.m_7494_());
            List<ItemEntity> drops = game.level.getEntitiesOfClass(ItemEntity.class);
            assertEquals(age == 3 ? 3 : 1, drops.stream().mapToInt(e -> e.getItem().m_41613_()).sum());
            assertTrue(drops.stream().allMatch(e -> e.getItem().m_150930_(ItemRegistry.GINGER_ROOT.get()) && e.m_20186_() == pos.m_123342_() + 0.5));
            drops.forEach(ItemEntity::discard);
            game.level.tick();
        }
    }

    @Test
    void creativePlayerBreakingTopClearsBottomWithoutBreakingIt() {
        IntegratedGame game = IntegratedGame.start();
        ServerLevel level = game.level;
        BlockPos pos = plant(level, new BlockPos(0, 64, 0), 3);
        // With the ability flag set, breaking the top leaves both positions empty.
        game.player.m_150110_().f_35937_ = true;
        game.player.destroyBlock(pos.m_7494_());
        assertTrue(level.m_8055_(pos).m_60795_());
        assertTrue(level.m_8055_(pos.m_7494_()).m_60795_());
        // The bottom is cleared by the mod itself, not broken (with drops) by the neighbour update.
        assertTrue(level.recorded("levelEvent").stream().noneMatch(r -> r.a() == 2001 && pos.equals(r.pos())));
    }

    @Test
    void shapeRenderShapeAndStewEffect() {
        IntegratedGame game = IntegratedGame.start();
        BlockPos pos = new BlockPos(0, 64, 0);
        // The age-0 lower half has maxY 0.5 and age 1 reaches 1.0. The lower half renders as MODEL
        // and the upper as INVISIBLE, and m_53522_ returns 180.
        assertEquals(0.5, lower(0).getShape(game.level, pos).maxY());
        assertEquals(1.0, lower(1).getShape(game.level, pos).maxY());
        assertEquals(RenderShape.MODEL, lower(2).getRenderShape());
        assertEquals(RenderShape.INVISIBLE, lower(2).m_61124_(GingerCropBlock.HALF, DoubleBlockHalf.UPPER).getRenderShape());
        assertSame(MobEffects.f_19618_, crop().m_53521_());
        assertEquals(180, crop().m_53522_());
    }
}
