// Stand-in for Forge's IForgeRegistry: a two-way map between ids and registered objects.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    // Null when the value is not registered.
    ResourceLocation getKey(V value);

    // Null when nothing is registered under the id.
    V getValue(ResourceLocation key);

    boolean containsKey(ResourceLocation key);

    // In registration order.
    Collection<V> getValues();

    Set<ResourceLocation> getKeys();

    // "ns:path", or "path" for the minecraft namespace.
    void register(String key, V value);

    void register(ResourceLocation key, V value);
}
