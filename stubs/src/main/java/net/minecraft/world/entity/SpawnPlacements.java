// Stand-in for Minecraft's SpawnPlacements: per entity type placement kind, heightmap and spawn rule predicate.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Map<EntityType<?>, Data> DATA = new HashMap<>();

    /** A type's stored placement: kind, heightmap and predicate. */
    public record Data(Type type, Heightmap.Types heightmap, SpawnPredicate<?> predicate) {
    }

    /**
     * A repeat registration overwrites here; Minecraft throws on a duplicate type.
     */
    public static <T extends Entity> void register(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        DATA.put(type, new Data(placement, heightmap, predicate));
    }

    /** The stored placement of a type, or null. */
    public static Data getData(EntityType<?> type) { return DATA.get(type); }

    /** True when the type's predicate accepts the spawn; a type without rules may always spawn. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean checkSpawnRules(EntityType<?> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        Data d = DATA.get(type);
        return d == null || ((SpawnPredicate) d.predicate).test(type, level, spawnType, pos, random);
    }

    public enum Type {
        ON_GROUND
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }
}
