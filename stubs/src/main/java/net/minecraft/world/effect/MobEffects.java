// Stand-in for Minecraft's MobEffects: the vanilla effects the mod names.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("speed");
    public static final MobEffect f_19604_ = new MobEffect("nausea");
    public static final MobEffect f_19618_ = new MobEffect("saturation");
}
