/*
 * Registers the mod's setup work on the mod event bus: attribute sets for the nutcracker and deer
 * entity types, and a deer spawn placement rule that replaces any rule registered earlier for that
 * type. A nested subscriber on the Forge event bus handles player logins. It keeps only the
 * server's recipes whose id yields "holidayupdate" from m_135827_() and hands them to the player
 * in one call. The mod-bus handlers run during mod loading, while the login handler runs once for
 * each player who joins.
 */
package it.callefen.holidayupdate.events;

import it.callefen.holidayupdate.entity.DeerEntity;
import it.callefen.holidayupdate.entity.NutcrackerEntity;
import it.callefen.holidayupdate.registry.EntityRegistry;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Only static methods are picked up by this subscriber; the nested class uses the same modid on
 * the other bus.
 */
@Mod.EventBusSubscriber(modid = "holidayupdate", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonEvents {
    @SubscribeEvent
    public static void entityAttributes(EntityAttributeCreationEvent event) {
        // Both entries must be present before either entity type is created, because a living
        // entity looks up its default attributes when it is built. The builder from
        // createAttributes is finished with m_22265_, and get() reads the registered type.
        event.put(EntityRegistry.NUTCRACKER.get(), NutcrackerEntity.createAttributes().m_22265_());
        event.put(EntityRegistry.DEER.get(), DeerEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void entitySpawnRestriction(SpawnPlacementRegisterEvent event) {
        // Deer spawn only on the listed ground blocks, and only where the spawn position has no collision
        event.register(EntityRegistry.DEER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ((entityType, level, spawnType, pos, random) -> {
            // The block tested against the list is read at pos.m_7495_(), not at pos; pos itself
            // is only used for the collision test on the next line.
            BlockState blockState = level.m_8055_(pos.m_7495_());
            // The six block tests are ORed, so any one of them is enough, while the collision test
            // is ANDed and must also pass. For example, a listed block under a position whose
            // state has a non-empty shape still returns false.
            return (blockState.m_60713_(Blocks.f_50440_) || blockState.m_60713_(Blocks.f_50599_) || blockState.m_60713_(Blocks.f_50493_) || blockState.m_60713_(Blocks.f_50546_) || blockState.m_60713_(Blocks.f_50127_) || blockState.m_60713_(Blocks.f_152544_)) && level.m_8055_(pos).m_60812_(level, pos).m_83281_();
        }), SpawnPlacementRegisterEvent.Operation.REPLACE);
    }

    /**
     * The Forge bus carries game-time events such as logins, unlike the mod bus used by the outer
     * class.
     */
    @Mod.EventBusSubscriber(modid = "holidayupdate", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public class ForgeEvents {
        // Unlocks all of this mod's recipes for the player on login
        @SubscribeEvent
        public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
            // Only server-side players are handled, since the pattern variable is needed to reach
            // the server's recipe manager.
            if (event.getEntity() instanceof ServerPlayer player) {
                RecipeManager recipeManager = player.m_20194_().m_129894_();
                // A recipe is kept only when its id gives exactly "holidayupdate"; recipes from
                // every other source are dropped.
                List<Recipe<?>> modRecipes = recipeManager.m_44051_().stream().filter(recipe -> recipe.m_6423_().m_135827_().equals("holidayupdate")).collect(Collectors.toList());
                // When nothing matched, m_7281_ is not called, so it never receives an empty list.
                if (!modRecipes.isEmpty()) {
                    player.m_7281_(modRecipes);
                }
            }
        }
    }
}
