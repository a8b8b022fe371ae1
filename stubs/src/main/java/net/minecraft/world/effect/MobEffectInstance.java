// Stand-in for Minecraft's MobEffectInstance: an effect with a duration in ticks and an amplifier.
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffect effect, int duration, int amplifier) {
}
