// Stand-in for Forge's ForgeRegistry: ids and objects kept in registration order; an id or object is registered once.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> registryKey;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> registryKey) {
        this.registryKey = registryKey;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return registryKey;
    }

    @Override
    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return byKey.get(key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return byKey.containsKey(key);
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(byKey.values());
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(byKey.keySet());
    }

    @Override
    public void register(String key, V value) {
        register(new ResourceLocation(key), value);
    }

    /**
     * Unlike Forge's registries, this one is never locked, so entries are accepted at any time,
     * including after the register events.
     */
    @Override
    public void register(ResourceLocation key, V value) {
        if (value == null) throw new IllegalArgumentException("null value for " + key + " in " + registryKey);
        if (byKey.containsKey(key) || keys.containsKey(value))
            throw new IllegalStateException("already registered in " + registryKey + ": " + key);
        byKey.put(key, value);
        keys.put(value, key);
    }
}
