// Stand-in for Minecraft's ParticleType: a named kind of particle.
package net.minecraft.core.particles;

public record ParticleType<T extends ParticleOptions>(String name) {
}
