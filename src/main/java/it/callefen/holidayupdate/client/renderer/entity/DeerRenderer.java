/*
 * Draws the deer at a size set by its age and picks one of four textures from its saddle state and
 * displayed name.
 */
package it.callefen.holidayupdate.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import it.callefen.holidayupdate.client.model.entity.DeerModel;
import it.callefen.holidayupdate.entity.DeerEntity;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class DeerRenderer extends MobRenderer<DeerEntity, DeerModel> {
    private static final ResourceLocation DEER_TEXTURE = new ResourceLocation("holidayupdate", "textures/entity/deer.png");
    private static final ResourceLocation DEER_SADDLED_TEXTURE = new ResourceLocation("holidayupdate", "textures/entity/deer_with.png");

    private static final ResourceLocation RUDOLF_TEXTURE = new ResourceLocation("holidayupdate", "textures/entity/rudolf.png");
    private static final ResourceLocation RUDOLF_SADDLED_TEXTURE = new ResourceLocation("holidayupdate", "textures/entity/rudolf_with.png");

    public DeerRenderer(EntityRendererProvider.Context context) {
        // 0.7F is the shadow radius passed to the mob renderer.
        super(context, new DeerModel(context.m_174023_(DeerModel.LAYER_LOCATION)), 0.7F);
    }

    @Override
    public void m_7392_(DeerEntity deer, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // This push and the pop at the end keep the rotation and scaling from leaking into
        // whatever is drawn after this deer.
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252392_.m_252977_(180.0F));

        // Babies are drawn at 0.75 and adults at 1.25 times model size, so an adult looks 5/3 as
        // large as a baby.
        if (deer.m_6162_()) {
            poseStack.m_85841_(0.75F, 0.75F, 0.75F);
        } else {
            poseStack.m_85841_(1.25F, 1.25F, 1.25F);
        }

        super.m_7392_(deer, entityYaw, partialTicks, poseStack, buffer, packedLight);

        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(DeerEntity entity) {
        // Formatting codes are stripped first so a coloured name still matches. Comparisons ignore
        // case, so a name tag reading RUDOLPH gets the special texture. Any other name falls
        // through to the plain deer textures.
        String name = ChatFormatting.m_126649_(entity.m_7755_().getString());

        // The saddle state picks the branch, and both branches use the same four name spellings,
        // two Latin and two Cyrillic.
        if (entity.m_6254_()) {
            if ("Rudolf".equalsIgnoreCase(name) || "Rudolph".equalsIgnoreCase(name)) {
                return RUDOLF_SADDLED_TEXTURE;
            } else if ("Рудольф".equalsIgnoreCase(name) || "Рудолф".equalsIgnoreCase(name)) {
                return RUDOLF_SADDLED_TEXTURE;
            } else {
                return DEER_SADDLED_TEXTURE;
            }
        } else {
            if ("Rudolf".equalsIgnoreCase(name) || "Rudolph".equalsIgnoreCase(name)) {
                return RUDOLF_TEXTURE;
            } else if ("Рудольф".equalsIgnoreCase(name) || "Рудолф".equalsIgnoreCase(name)) {
                return RUDOLF_TEXTURE;
            } else {
                return DEER_TEXTURE;
            }
        }
    }
}
