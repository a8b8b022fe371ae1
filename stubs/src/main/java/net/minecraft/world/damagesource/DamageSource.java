// Stand-in for Minecraft's DamageSource: just the damage type name, e.g. "generic".
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
}
