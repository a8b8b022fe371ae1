// Stand-in for Minecraft's ItemInHandRenderer: records each held-item render call with its pose.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;

public class ItemInHandRenderer {
    public record Call(LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext, boolean leftHand, Matrix4f pose) {
    }

    private final List<Call> calls = new ArrayList<>();

    public List<Call> calls() {
        return calls;
    }

    public void m_269530_(LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The call is recorded with a copy of the pose instead of drawing the item model.
        if (!stack.m_41619_()) calls.add(new Call(entity, stack, displayContext, leftHand, new Matrix4f(poseStack.last())));
    }
}
