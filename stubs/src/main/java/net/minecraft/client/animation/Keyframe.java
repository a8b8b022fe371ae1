// Stand-in for Minecraft's Keyframe: a value at a time (seconds) with the interpolation used to reach it.
package net.minecraft.client.animation;

import org.joml.Vector3f;

public record Keyframe(float timestamp, Vector3f target, AnimationChannel.Interpolation interpolation) {
}
