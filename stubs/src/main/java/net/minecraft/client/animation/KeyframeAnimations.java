// Stand-in for Minecraft's KeyframeAnimations: keyframe value helpers and applying a clip to a model's parts.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;
import net.minecraft.client.model.HierarchicalModel;
import org.joml.Vector3f;

public class KeyframeAnimations {
    // Poses the parts named in the clip at elapsedMillis (wrapped when looping, held at the end otherwise).
    public static void animate(HierarchicalModel<?> model, AnimationDefinition definition, long elapsedMillis, float scale, Vector3f cache) {
        float length = definition.lengthInSeconds();
        float time = definition.looping() && length > 0 ? elapsedMillis / 1000F % length : elapsedMillis / 1000F;
        for (Map.Entry<String, List<AnimationChannel>> e : definition.boneAnimations().entrySet()) {
            model.getAnyDescendantWithName(e.getKey()).ifPresent(part -> {
                for (AnimationChannel channel : e.getValue()) {
                    Keyframe[] k = channel.keyframes();
                    int from = 0;
                    while (from + 1 < k.length && k[from + 1].timestamp() <= time) from++;
                    int to = Math.min(from + 1, k.length - 1);
                    float span = k[to].timestamp() - k[from].timestamp();
                    float alpha = span > 0 ? Math.max(0, Math.min(1, (time - k[from].timestamp()) / span)) : 0;
                    k[to].interpolation().apply(cache, alpha, k, from, to, scale);
                    channel.target().apply(part, cache);
                }
            });
        }
    }

    // Positions are authored with y up; model space has y down.
    public static Vector3f m_253126_(float x, float y, float z) {
        return new Vector3f(x, -y, z);
    }

    public static Vector3f m_253186_(float x, float y, float z) {
        return new Vector3f(x, y, z).mul((float) (Math.PI / 180));
    }

    // Stored as the change from 1 so the SCALE target can add it.
    public static Vector3f m_253004_(double x, double y, double z) {
        return new Vector3f((float) (x - 1), (float) (y - 1), (float) (z - 1));
    }
}
