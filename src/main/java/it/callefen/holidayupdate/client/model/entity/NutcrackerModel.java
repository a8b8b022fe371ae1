/*
 * Builds and animates the nutcracker's box model. A static layer definition lays out a root with
 * two legs and a body that carries the head, two small boxes and two arms. The constructor walks
 * that same tree by name to keep a handle on each part. Each frame the pose is reset, the entity's
 * five animation states are replayed against their keyframes, and the tree is drawn from the root.
 * Empty marker parts at the arm tips give the spot that held-item rendering moves the pose stack
 * to.
 */
package it.callefen.holidayupdate.client.model.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import it.callefen.holidayupdate.client.animations.NutcrackerAnimations;
import it.callefen.holidayupdate.entity.NutcrackerEntity;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;

public class NutcrackerModel<T extends NutcrackerEntity> extends HierarchicalModel<T> implements ArmedModel {
    /**
     * Key that pairs this model with its layer definition; the renderer bakes the model's parts
     * from it.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("holidayupdate", "nutcracker"), "main");
    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart group2;
    private final ModelPart group;
    private final ModelPart head;
    private final ModelPart left_arm;
    private final ModelPart place_holder2;
    private final ModelPart right_arm;
    private final ModelPart place_holder;
    private final ModelPart right_leg;
    private final ModelPart left_leg;

    /**
     * Looks up each part by the names given in createBodyLayer, along the same parent chain, so a
     * part renamed or re-parented there must be changed here too or construction fails.
     */
    public NutcrackerModel(ModelPart root) {
        this.root = root.m_171324_("root");
        this.body = this.root.m_171324_("body");
        group2 = this.body.m_171324_("group2");
        group = this.body.m_171324_("group");
        head = this.body.m_171324_("head");
        left_arm = this.body.m_171324_("left_arm");
        place_holder2 = this.left_arm.m_171324_("place_holder2");
        right_arm = this.body.m_171324_("right_arm");
        place_holder = this.right_arm.m_171324_("place_holder");
        right_leg = this.root.m_171324_("right_leg");
        left_leg = this.root.m_171324_("left_leg");
    }

    /**
     * Lays out boxes on a 64 by 64 texture. Each texture offset sets the top-left UV corner for
     * the box after it. Mirrored boxes reuse the UV region of their counterpart on the other side,
     * and mirroring is switched back off so later boxes are not flipped.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Root at 17.5833 plus leg offset 0.4167 plus leg height 6 puts the feet at
        // y=24, the ground line of the model space.
        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 17.5833F, -0.075F));

        // The lowest body box spans y -2.5833 to 0.4167 and ends where the legs attach. The upper
        // boxes start at y -6.5833, the height where the head attaches.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 31).m_171488_(2.0F, -6.5833F, -2.425F, 2.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(26, 30).m_171488_(-4.0F, -6.5833F, -2.425F, 2.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 23).m_171488_(-4.0F, -2.5833F, -2.425F, 8.0F, 3.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(14, 40).m_171488_(-2.0F, -6.5833F, 0.575F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        body.m_171599_("group2", CubeListBuilder.m_171558_().m_171514_(26, 39).m_171488_(-2.0F, -2.0F, -0.5F, 4.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -2.5833F, -1.9F));

        body.m_171599_("group", CubeListBuilder.m_171558_().m_171514_(0, 40).m_171488_(-2.0F, -1.0F, -1.5F, 4.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -5.5833F, -0.9F));

        body.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 13).m_171488_(-4.0F, -5.0F, -2.5F, 8.0F, 5.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(26, 13).m_171488_(-6.0F, -3.0F, -3.5F, 2.0F, 2.0F, 7.0F, new CubeDeformation(0.0F))
                .m_171514_(26, 22).m_171488_(-5.0F, -5.0F, -3.0F, 2.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(26, 22).m_171480_().m_171488_(3.0F, -5.0F, -3.0F, 2.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(26, 13).m_171480_().m_171488_(4.0F, -3.0F, -3.5F, 2.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 0).m_171488_(-6.0F, -11.0F, -3.5F, 12.0F, 6.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -6.5833F, 0.075F));

        // Arms pivot at x = ±4, the outer edges of the 8-wide lower body box, so rotations swing
        // them from the shoulder.
        PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(38, 0).m_171488_(0.0F, -1.0F, -1.5F, 2.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(4.0F, -5.5833F, 0.075F));

        // The left arm box runs x 0 to 2 and y -1 to 6, so the offset (1, 6, 0) puts the marker at
        // the middle of the arm's bottom face.
        left_arm.m_171599_("place_holder2", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0F, 6.0F, 0.0F));

        PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(38, 0).m_171480_().m_171488_(-2.0F, -1.0F, -1.5F, 2.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-4.0F, -5.5833F, 0.075F));

        // The right arm box runs x -2 to 0, so x = -1 centres this marker the same way.
        right_arm.m_171599_("place_holder", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F, 6.0F, 0.0F));

        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(14, 31).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.5F, 0.4167F, 0.075F));

        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(14, 31).m_171480_().m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(1.5F, 0.4167F, 0.075F));

        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Every part goes back to its default pose first; otherwise offsets left by the previous
        // frame's keyframes would still apply.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        // Each call advances one animation's keyframes with ageInTicks as the clock, and it only
        // has an effect while the entity's matching state is running.
        this.m_233381_(entity.idleAnim, NutcrackerAnimations.IDLE, ageInTicks);
        this.m_233381_(entity.walkAnim, NutcrackerAnimations.WALK, ageInTicks);
        this.m_233381_(entity.millAnim, NutcrackerAnimations.MILLING, ageInTicks);
        this.m_233381_(entity.grabAnim, NutcrackerAnimations.GRAB_FROM_CHEST, ageInTicks);
        this.m_233381_(entity.depositAnim, NutcrackerAnimations.PUT_INTO_BARREL, ageInTicks);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Drawing the root also draws all its descendants.
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void m_6002_(HumanoidArm arm, PoseStack poseStack) {
        // Transforms are applied root, body, arm, marker, following the parent chain, so the stack
        // ends at the marker in the posed model. Skipping a level would put held items where that
        // part sits unposed.
        this.m_142109_().m_104299_(poseStack);
        if (arm == HumanoidArm.LEFT) {
            this.body.m_104299_(poseStack);
            this.left_arm.m_104299_(poseStack);
            this.left_arm.m_171324_("place_holder2").m_104299_(poseStack);
            // Scaling comes before the translation, so the offset is in scaled units: (0, -0.5,
            // 0.3) moves by (0, -0.375, 0.225) in the marker's space.
            poseStack.m_85841_(0.75f, 0.75f, 0.75f);
            poseStack.m_85837_(0.0, -0.5, 0.3);
        } else {
            this.body.m_104299_(poseStack);
            this.right_arm.m_104299_(poseStack);
            this.right_arm.m_171324_("place_holder").m_104299_(poseStack);
            poseStack.m_85841_(0.75f, 0.75f, 0.75f);
            poseStack.m_85837_(0.0, -0.5, 0.3);
        }
    }
}
