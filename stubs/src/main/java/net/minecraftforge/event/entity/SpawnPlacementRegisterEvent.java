// Stand-in for Forge's SpawnPlacementRegisterEvent (mod bus): registers or combines spawn rules into SpawnPlacements.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    /**
     * REPLACE (or no earlier rule) stores the given rule; AND / OR combine the predicate with the earlier one,
     * keeping the earlier placement type and heightmap when the given ones are null.
     */
    @SuppressWarnings("unchecked")
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacements.Type placement, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.Data old = SpawnPlacements.getData(type);
        if (old != null && operation != Operation.REPLACE) {
            SpawnPlacements.SpawnPredicate<T> a = (SpawnPlacements.SpawnPredicate<T>) old.predicate(), b = predicate;
            predicate = operation == Operation.AND
                    ? (t, l, s, p, r) -> a.test(t, l, s, p, r) && b.test(t, l, s, p, r)
                    : (t, l, s, p, r) -> a.test(t, l, s, p, r) || b.test(t, l, s, p, r);
            if (placement == null) placement = old.type();
            if (heightmap == null) heightmap = old.heightmap();
        }
        SpawnPlacements.register(type, placement, heightmap, predicate);
    }

    public enum Operation {
        AND, OR, REPLACE
    }
}
