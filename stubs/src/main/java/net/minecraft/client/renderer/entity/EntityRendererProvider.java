// Stand-in for Minecraft's EntityRendererProvider: builds a renderer from a Context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final ItemInHandRenderer itemInHandRenderer;

        /**
         * Only the item renderer is held, while Minecraft's Context also carries the model set,
         * font and render dispatchers.
         */
        public Context(ItemInHandRenderer itemInHandRenderer) {
            this.itemInHandRenderer = itemInHandRenderer;
        }

        // Bakes a fresh part tree from the registered layer definition.
        public ModelPart m_174023_(ModelLayerLocation layer) {
            LayerDefinition definition = EntityRenderers.layerDefinitions().get(layer);
            if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
            return definition.bakeRoot();
        }

        public ItemInHandRenderer m_234598_() {
            return itemInHandRenderer;
        }
    }
}
