// Stand-in for Minecraft's RenderSystem: keeps the render state the mod sets; draws nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
    public static boolean depthTest = true, depthMask = true;
    public static float[] shaderColor = {1, 1, 1, 1};
    public static ShaderInstance shader;

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void depthMask(boolean mask) {
        depthMask = mask;
    }

    /**
     * Empty here, unlike Minecraft, whose version sets the standard alpha blend function.
     */
    public static void defaultBlendFunc() {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor = new float[]{red, green, blue, alpha};
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
    }
}
