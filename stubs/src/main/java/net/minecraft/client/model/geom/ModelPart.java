// Stand-in for Minecraft's ModelPart: a tree of named parts with cubes and a pose, rendered as cube corners.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;
import org.joml.Quaternionf;
import org.joml.Vector4f;

public class ModelPart {
    // A baked box in pixels, already grown by its deformation.
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
    }

    public float x, y, z, f_104203_, f_104204_, zRot;
    public float xScale = 1, yScale = 1, zScale = 1;
    public final List<Cube> cubes;
    public final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public void loadPose(PartPose pose) {
        x = pose.x();
        y = pose.y();
        z = pose.z();
        f_104203_ = pose.xRot();
        f_104204_ = pose.yRot();
        zRot = pose.zRot();
        xScale = yScale = zScale = 1;
    }

    public void setInitialPose(PartPose pose) {
        initialPose = pose;
        loadPose(pose);
    }

    public void m_233569_() {
        loadPose(initialPose);
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
    }

    // Offsets are in pixels (1/16 block).
    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(x / 16f, y / 16f, z / 16f);
        if (f_104203_ != 0 || f_104204_ != 0 || zRot != 0) poseStack.m_252781_(new Quaternionf().rotationZYX(zRot, f_104204_, f_104203_));
        if (xScale != 1 || yScale != 1 || zScale != 1) poseStack.m_85841_(xScale, yScale, zScale);
    }

    // Emits each cube's 8 corners, in block units through the pose, then the children.
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // There is no visibility check here, whereas Minecraft's ModelPart skips an invisible part
        // and its children.
        poseStack.m_85836_();
        m_104299_(poseStack);
        for (Cube c : cubes)
            for (int i = 0; i < 8; i++) {
                // Only corner positions are emitted, and light, overlay and colour go unused,
                // while Minecraft emits each face as a textured quad with those values and
                // normals.
                Vector4f v = poseStack.last().transform(new Vector4f((i & 1) == 0 ? c.minX : c.maxX, (i & 2) == 0 ? c.minY : c.maxY, (i & 4) == 0 ? c.minZ : c.maxZ, 16).div(16));
                buffer.addVertex(v.x, v.y, v.z);
            }
        for (ModelPart child : children.values()) child.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }
}
