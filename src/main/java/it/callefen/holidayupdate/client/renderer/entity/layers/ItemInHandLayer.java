package it.callefen.holidayupdate.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Predicate;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the main-hand item in the right hand and the off-hand item in the left one, placed by the
 * parent model's translateToHand, and only while the predicate passes.
 */
public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
    private final ItemInHandRenderer itemInHandRenderer;
    private final Predicate<T> shouldRender;

    public ItemInHandLayer(RenderLayerParent<T, M> parent, ItemInHandRenderer itemInHandRenderer, Predicate<T> shouldRender) {
        super(parent);
        this.itemInHandRenderer = itemInHandRenderer;
        this.shouldRender = shouldRender;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // The predicate gates both hands at once; when it fails nothing is pushed or drawn.
        if (!this.shouldRender.test(entity)) return;
        // The main hand always goes to the right arm and the off hand to the left, whatever the
        // entity's handedness.
        this.renderArmWithItem(entity, entity.m_21205_(), ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, poseStack, buffer, packedLight);
        this.renderArmWithItem(entity, entity.m_21120_(InteractionHand.OFF_HAND), ItemDisplayContext.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, poseStack, buffer, packedLight);
    }

    private void renderArmWithItem(T entity, ItemStack stack, ItemDisplayContext displayContext, HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Empty hands return before the push, so the stack stays balanced.
        if (stack.m_41619_()) return;
        // Every push here is matched by the pop after drawing; an early return between the two
        // would leave the stack unbalanced.
        poseStack.m_85836_();
        this.m_117386_().m_6002_(arm, poseStack);
        // Same turns and offset as NutcrackerRenderer.renderArmWithItem: from the hand anchor into
        // the item renderer's frame.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        boolean left = arm == HumanoidArm.LEFT;
        // The x offset mirrors by side: 1/16 = 0.0625 on the right, -0.0625 on the left; y and z
        // stay 0.125 and -0.625 either way.
        poseStack.m_252880_((left ? -1 : 1) / 16.0F, 0.125F, -0.625F);
        // left is passed on so the item renderer knows which hand it draws.
        this.itemInHandRenderer.m_269530_(entity, stack, displayContext, left, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }
}
