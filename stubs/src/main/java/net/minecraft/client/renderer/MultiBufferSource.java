// Stand-in for Minecraft's MultiBufferSource: hands out a vertex buffer per texture.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.resources.ResourceLocation;

public interface MultiBufferSource {
    /**
     * Keyed by texture here; Minecraft's takes a RenderType.
     */
    VertexConsumer getBuffer(ResourceLocation texture);
}
