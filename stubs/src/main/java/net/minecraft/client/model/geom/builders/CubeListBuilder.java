// Stand-in for Minecraft's CubeListBuilder: collects boxes with their texture offset and mirror flag.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    // A box before baking: texture corner, mirror flag, origin, size and growth.
    public record CubeDefinition(int u, int v, boolean mirror, float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        /**
         * Only the grown bounds are kept, so u, v and mirror go unused, though Minecraft uses them
         * to map each face's texture.
         */
        public ModelPart.Cube bake() {
            float g = deformation.grow();
            return new ModelPart.Cube(x - g, y - g, z - g, x + width + g, y + height + g, z + depth + g);
        }
    }

    public final List<CubeDefinition> cubes = new ArrayList<>();
    private int u, v;
    private boolean mirror;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public CubeListBuilder m_171480_() {
        return m_171555_(true);
    }

    public CubeListBuilder m_171555_(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        cubes.add(new CubeDefinition(u, v, mirror, x, y, z, width, height, depth, deformation));
        return this;
    }
}
