/*
 * Client-only event handlers. On the mod bus they give each of the four gift items a "filled" item
 * property, register the nutcracker and deer renderers, and register the layer definitions for
 * both models. On the Forge bus, a nested class draws a full-screen texture just before the
 * vanilla frostbite overlay whenever the player's head slot holds the ginger treat.
 */
package it.callefen.holidayupdate;

import com.mojang.blaze3d.systems.RenderSystem;

import it.callefen.holidayupdate.client.model.entity.DeerModel;
import it.callefen.holidayupdate.client.model.entity.NutcrackerModel;
import it.callefen.holidayupdate.client.renderer.entity.DeerRenderer;
import it.callefen.holidayupdate.client.renderer.entity.NutcrackerRenderer;
import it.callefen.holidayupdate.items.GiftItem;
import it.callefen.holidayupdate.registry.EntityRegistry;
import it.callefen.holidayupdate.registry.ItemRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = Holidayupdate.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class HolidayupdateClient {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Setup handlers may run off the main thread; enqueueWork defers the property registration
        // to the main thread.
        event.enqueueWork(() -> {
            // The property reads 1 when GiftItem.isSigned is true and 0 otherwise, so item model
            // overrides keyed on holidayupdate:filled can switch the look of signed gifts; a new
            // gift colour needs its own line here.
            ItemProperties.register(ItemRegistry.BLUE_GIFT.get(), new ResourceLocation("holidayupdate", "filled"),
                    (stack, level, entity, seed) -> GiftItem.isSigned(stack) ? 1f : 0f);
            ItemProperties.register(ItemRegistry.RED_GIFT.get(), new ResourceLocation("holidayupdate", "filled"),
                    (stack, level, entity, seed) -> GiftItem.isSigned(stack) ? 1f : 0f);
            ItemProperties.register(ItemRegistry.WHITE_GIFT.get(), new ResourceLocation("holidayupdate", "filled"),
                    (stack, level, entity, seed) -> GiftItem.isSigned(stack) ? 1f : 0f);
            ItemProperties.register(ItemRegistry.GREEN_GIFT.get(), new ResourceLocation("holidayupdate", "filled"),
                    (stack, level, entity, seed) -> GiftItem.isSigned(stack) ? 1f : 0f);
        });
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Constructor references act as factories, so the game creates each renderer later with
        // its own context.
        event.registerEntityRenderer(EntityRegistry.NUTCRACKER.get(), NutcrackerRenderer::new);
        event.registerEntityRenderer(EntityRegistry.DEER.get(), DeerRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each LAYER_LOCATION must be registered with its createBodyLayer so the matching renderer
        // can bake the model.
        event.registerLayerDefinition(NutcrackerModel.LAYER_LOCATION, NutcrackerModel::createBodyLayer);
        event.registerLayerDefinition(DeerModel.LAYER_LOCATION, DeerModel::createBodyLayer);
    }

    /**
     * Overlay events fire on the Forge bus, not the mod bus, so this listener lives in a separate
     * subscriber class.
     */
    @Mod.EventBusSubscriber(modid = Holidayupdate.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ForgeEvents {
        @SubscribeEvent
        public static void renderOverlay(RenderGuiOverlayEvent.Pre event) {
            // The Pre event fires once per overlay; matching a single overlay type keeps the
            // texture to one draw per frame.
            if (event.getOverlay() == VanillaGuiOverlay.FROSTBITE.type()) {
                Minecraft mc = Minecraft.m_91087_();

                // There is no local player until a world is loaded, for example on the title
                // screen.
                if (mc.f_91074_ != null) {
                    ItemStack helmet = mc.f_91074_.m_6844_(EquipmentSlot.HEAD);

                    // Full-screen blur while wearing the ginger treat in first person
                    if (helmet.m_41720_() == ItemRegistry.GINGER_TREAT.get() && mc.f_91066_.m_92176_().m_90612_()) {
                        // Turning off both the depth test and depth writes lets the quad cover
                        // everything already drawn without changing depth for later GUI layers;
                        // the two lines after the draw restore both states, and skipping them
                        // would break the rest of the GUI.
                        RenderSystem.disableDepthTest();
                        RenderSystem.depthMask(false);
                        RenderSystem.defaultBlendFunc();
                        // Resets the tint to opaque white so a colour left by an earlier draw does
                        // not tint the texture.
                        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);

                        // The screen size is passed both as the draw size and as the texture size,
                        // so the UVs span the whole image exactly once and it stretches to fill
                        // the screen; at 480 by 270, the image maps from 0..480 onto 0..480
                        // horizontally.
                        event.getGuiGraphics().m_280398_(new ResourceLocation(Holidayupdate.MODID, "textures/gui/ginger_blur.png"), 0, 0, -90, 0.0F, 0.0F, mc.m_91268_().m_85445_(), mc.m_91268_().m_85446_(), mc.m_91268_().m_85445_(), mc.m_91268_().m_85446_());
                        RenderSystem.depthMask(true);
                        RenderSystem.enableDepthTest();
                    }
                }
            }
        }
    }
}
