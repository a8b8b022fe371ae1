// Stand-in for Minecraft's EntityRenderers: the registered renderer providers and model layer definitions.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new HashMap<>();

    public static Map<EntityType<?>, EntityRendererProvider<?>> providers() {
        return PROVIDERS;
    }

    public static Map<ModelLayerLocation, LayerDefinition> layerDefinitions() {
        return LAYERS;
    }

    // Uses the client's shared ItemInHandRenderer.
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> createRenderer(EntityType<T> type) {
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) PROVIDERS.get(type);
        if (provider == null) throw new IllegalArgumentException("No renderer for " + type);
        return provider.create(new EntityRendererProvider.Context(Minecraft.m_91087_().itemInHandRenderer));
    }
}
