/*
 * Renders the nutcracker with one fixed texture and adds an item-in-hand layer, given a predicate
 * that is true while the entity is not hidden. renderArmWithItem draws a stack at the model's
 * arm-tip marker. It relies on NutcrackerModel's hand transform to reach that marker.
 */
package it.callefen.holidayupdate.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import it.callefen.holidayupdate.client.model.entity.NutcrackerModel;
import it.callefen.holidayupdate.client.renderer.entity.layers.ItemInHandLayer;
import it.callefen.holidayupdate.entity.NutcrackerEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class NutcrackerRenderer extends MobRenderer<NutcrackerEntity, NutcrackerModel<NutcrackerEntity>> {
    /**
     * Kept so item drawing can reach the context's item-in-hand renderer.
     */
    private final EntityRendererProvider.Context context;
    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "holidayupdate", "textures/entity/nutcracker.png");

    public NutcrackerRenderer(EntityRendererProvider.Context context) {
        super(context, new NutcrackerModel<>(context.m_174023_(NutcrackerModel.LAYER_LOCATION)), 0.5f);
        this.context = context;
        // The predicate is false whenever the entity reports itself hidden.
        this.f_115291_.add(new ItemInHandLayer<>(this, context.m_234598_(), entity -> !entity.isHidden()));
    }

    @Override
    public void m_7392_(NutcrackerEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    protected void renderArmWithItem(LivingEntity livingEntity, ItemStack itemStack, ItemDisplayContext displayContext, HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Empty stacks draw nothing and leave the pose stack untouched.
        if (!itemStack.m_41619_()) {
            poseStack.m_85836_();
            // Moves the pose stack from the entity origin to the marker at the bottom of the
            // chosen arm, including that transform's 0.75 scale.
            this.m_7200_().m_6002_(arm, poseStack);
            // The two rotations apply in this order, and each later transform works in axes
            // already turned by the ones before it.
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
            boolean left = arm == HumanoidArm.LEFT;
            // A left arm shifts by -1/16 and a right arm by +1/16 of a block, which
            // keeps the item centred in each hand.
            poseStack.m_252880_((left ? -1 : 1) / 16.0F, 0.125F, -0.625F);
            // left tells the item renderer the item is held in the left hand, so it can mirror the
            // item.
            this.context.m_234598_().m_269530_(livingEntity, itemStack, displayContext, left, poseStack, buffer, packedLight);
            // Pops the pose pushed above so the hand transform does not affect later rendering.
            poseStack.m_85849_();
        }
    }

    @Override
    public ResourceLocation m_5478_(NutcrackerEntity nutcrackerEntity) {
        return TEXTURE;
    }
}
