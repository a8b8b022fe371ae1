// Stand-in for Minecraft's PartDefinition: a named part's cubes, pose and child definitions.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final CubeListBuilder cubes;
    private final PartPose pose;
    public final Map<String, PartDefinition> children = new LinkedHashMap<>();

    public PartDefinition(CubeListBuilder cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes, pose);
        children.put(name, child);
        return child;
    }

    // Builds a fresh ModelPart tree whose initial pose is this definition's pose.
    public ModelPart bake() {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        children.forEach((name, def) -> parts.put(name, def.bake()));
        ModelPart part = new ModelPart(cubes.cubes.stream().map(CubeListBuilder.CubeDefinition::bake).toList(), parts);
        part.setInitialPose(pose);
        return part;
    }
}
