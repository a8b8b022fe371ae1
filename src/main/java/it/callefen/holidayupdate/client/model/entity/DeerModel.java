/*
 * Builds and poses a deer mesh with a 128×128 texture for DeerEntity. createBodyLayer defines a
 * tree of root, body, head, face and bone with rotated boxes under them, plus four leg parts hung
 * directly on root. The constructor looks those parts up by the same names, so the names in both
 * places must match. Each m_6973_ call first runs m_233569_ over every part, aims the face from
 * the head yaw and pitch, swings the legs in diagonal pairs, and then applies the four
 * DeerAnimations clips from the entity's states; m_7695_ draws everything through root.
 */
package it.callefen.holidayupdate.client.model.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import it.callefen.holidayupdate.client.animations.DeerAnimations;
import it.callefen.holidayupdate.entity.DeerEntity;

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
import net.minecraft.util.Mth;

public class DeerModel extends HierarchicalModel<DeerEntity> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("holidayupdate", "deer"), "main");

	private final ModelPart root;
	private final ModelPart body;
	private final ModelPart head;
	private final ModelPart face;
	private final ModelPart bone;

	/**
	 * bone2 to bone5 are the same part objects as the four leg fields below, fetched a second time
	 * under these names.
	 */
	private final ModelPart bone2;
	private final ModelPart bone5;
	private final ModelPart bone4;
	private final ModelPart bone3;


	private final ModelPart rightBackLeg;
	private final ModelPart leftBackLeg;
	private final ModelPart rightFrontLeg;
	private final ModelPart leftFrontLeg;

	public DeerModel(ModelPart root) {
		this.root = root.m_171324_("root");
		this.body = this.root.m_171324_("body");
		this.head = this.body.m_171324_("head");
		this.face = this.head.m_171324_("face");
		this.bone = this.face.m_171324_("bone");


		this.bone2 = this.root.m_171324_("bone2");
		this.bone5 = this.root.m_171324_("bone5");
		this.bone4 = this.root.m_171324_("bone4");
		this.bone3 = this.root.m_171324_("bone3");


		// Each leg field aliases one bone part: rightBackLeg is bone5, leftBackLeg is bone2,
		// rightFrontLeg is bone3 and leftFrontLeg is bone4. The swing in m_6973_ writes through
		// these names.
		this.rightBackLeg = this.root.m_171324_("bone5");
		this.leftBackLeg = this.root.m_171324_("bone2");
		this.rightFrontLeg = this.root.m_171324_("bone3");
		this.leftFrontLeg = this.root.m_171324_("bone4");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Root sits 11 units down and 4 along z from the model origin; every other part hangs
		// under it, so moving root moves the whole deer.
		PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 11.0F, 4.0F));

		// Body stacks three boxes; the third uses a 0.25 deformation, so it is drawn slightly
		// larger than its nominal 8×6×11 size, around the other two.
		PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(34, 35).m_171488_(-4.0F, -4.0F, -2.0F, 8.0F, 8.0F, 9.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 37).m_171488_(-4.0F, -4.0F, 7.0F, 8.0F, 7.0F, 7.0F, new CubeDeformation(0.0F))
				.m_171514_(34, 0).m_171488_(-4.0F, -4.0F, -1.0F, 8.0F, 6.0F, 11.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(0.0F, 2.0F, -10.0F));

		body.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(68, 17).m_171488_(-1.0F, -1.0F, -16.0F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, -9.5F, 9.0F, 0.5672F, 0.0F, 0.0F));

		// The head is placed 13 units along z from the body pivot and has no boxes of its own. Its
		// shape comes from cube_r2 and cube_r3, each tilted about x by −0.6109 and −0.4363
		// radians, roughly −35° and −25°.
		PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -3.7F, 13.0F));

		head.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 51).m_171488_(-4.5F, -2.0F, -3.5F, 9.0F, 4.0F, 7.0F, new CubeDeformation(0.0F))
				, PartPose.m_171423_(0.0F, 0.7349F, -0.8165F, -0.6109F, 0.0F, 0.0F));

		head.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(32, 52).m_171488_(-2.0F, -5.0F, 2.0F, 4.0F, 6.0F, 5.0F, new CubeDeformation(0.0F))
				, PartPose.m_171423_(0.0F, -1.625F, -4.725F, -0.4363F, 0.0F, 0.0F));

		// face carries the rotation set in m_6973_, so everything added under it, including bone,
		// turns with the head yaw and pitch.
		PartDefinition face = head.m_171599_("face", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -3.6F, 1.375F, -0.2618F, 0.0F, 0.0F));

		// The paired boxes share one size and origin but differ in texture offset and deformation
		// (0.25 versus 0), which gives an outer shell over an inner box; cube_r8 repeats this.
		face.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(62, 69).m_171488_(-2.0F, -5.0F, 1.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.25F))
				.m_171514_(62, 61).m_171488_(-2.0F, -5.0F, 1.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 1.2738F, 0.8585F, -0.1745F, 0.0F, 0.0F));

		// cube_r5 and cube_r6 mirror cube_r9 and cube_r7: the x offsets and the y and z rotations
		// are negated, and an extra builder call comes before the box.
		face.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(40, 63).m_171480_().m_171488_(-1.0F, -1.5F, -0.525F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.1844F, -3.4486F, -1.4379F, 0.2979F, -0.0429F, 1.1767F));

		// cube_r6 and cube_r7 have zero width, so each one is a flat 20×17 plane.
		face.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-0.8188F, -14.2205F, -9.1553F, 0.0F, 20.0F, 17.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.3577F, -7.4968F, -3.0174F, 0.2015F, 0.0919F, 0.268F));

		face.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(0.8188F, -14.2205F, -9.1553F, 0.0F, 20.0F, 17.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.3577F, -7.4968F, -3.0174F, 0.2015F, -0.0919F, -0.268F));

		face.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(61, 0).m_171488_(-3.0F, -5.0F, -4.0F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.25F))
				.m_171514_(50, 52).m_171488_(-3.0F, -5.0F, -4.0F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.55F, 1.2738F, 1.1335F, -0.1745F, 0.0F, 0.0F));

		face.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(40, 63).m_171488_(-1.0F, -1.5F, -0.525F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				, PartPose.m_171423_(-3.1844F, -3.4486F, -1.4379F, 0.2979F, 0.0429F, -1.1767F));

		PartDefinition bone = face.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -1.0F, 2.0F));

		bone.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(34, 17).m_171488_(-3.0F, -3.0F, -10.0F, 6.0F, 7.0F, 11.0F, new CubeDeformation(0.0F))
				, PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.48F, 0.0F, 0.0F));

		// The legs hang on root rather than body, so pose changes on body or head do not move
		// them. bone2 and bone5 sit at z −10.5, and bone4 and bone3 sit at z 1.5.
		root.m_171599_("bone2", CubeListBuilder.m_171558_().m_171514_(68, 24).m_171488_(-6.125F, -2.0F, -1.5F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.25F))
				.m_171514_(0, 62).m_171488_(-6.15F, -2.0F, -1.475F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.4F, 6.0F, -10.5F));

		root.m_171599_("bone5", CubeListBuilder.m_171558_().m_171514_(68, 24).m_171488_(-1.575F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.25F))
				.m_171514_(0, 62).m_171488_(-1.6F, 0.0F, -1.475F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.25F, 4.0F, -10.5F));

		root.m_171599_("bone4", CubeListBuilder.m_171558_().m_171514_(50, 61).m_171488_(-1.75F, 0.0F, -1.5F, 3.0F, 10.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(68, 24).m_171488_(-1.75F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(-1.975F, 3.0F, 1.5F));

		root.m_171599_("bone3", CubeListBuilder.m_171558_().m_171514_(68, 24).m_171488_(-1.425F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.25F))
				.m_171514_(50, 61).m_171488_(-1.425F, 0.0F, -1.5F, 3.0F, 10.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.1F, 3.0F, 1.5F));

		// The UV offsets above are laid out against this 128×128 texture size.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(DeerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Every part from root's m_171331_ gets m_233569_ before any angle below is written.
		this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

		// Converts degrees to radians: a netHeadYaw of 90 becomes π/2, about 1.571. Pitch is
		// negated before it is stored.
		this.face.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
		this.face.f_104203_ = -headPitch * ((float) Math.PI / 180F);

		// speed is 1, so it leaves the swing frequency unchanged; weight scales the swing
		// amplitude.
		float speed = 1.0F;
		float weight = 1.4F;

		// The diagonal pairs share one argument to Mth.m_14089_, and the other pair adds π to it.
		// The result is multiplied by 1.4 and by limbSwingAmount, so at a limbSwingAmount of 0 all
		// four angles are 0 whatever limbSwing is.
		rightBackLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F * speed) * weight * limbSwingAmount;
		leftBackLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F * speed + (float) Math.PI) * weight * limbSwingAmount;

		rightFrontLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F * speed + (float) Math.PI) * weight * limbSwingAmount;
		leftFrontLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F * speed) * weight * limbSwingAmount;

		// The four clips run after the manual leg swing, in the order idle, dig, walk, run, each
		// against its own state on the entity and ageInTicks.
		this.m_233381_(entity.idleState, DeerAnimations.IDLE, ageInTicks);
		this.m_233381_(entity.digState, DeerAnimations.DIG, ageInTicks);
		this.m_233381_(entity.walkState, DeerAnimations.WALK, ageInTicks);
		this.m_233381_(entity.runState, DeerAnimations.RUN, ageInTicks);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Only root is drawn; every other part is reached through it.
		this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public ModelPart m_142109_() {
		// Returning root here is what makes the reset at the start of m_6973_ cover every part.
		return this.root;
	}
}
