// Stand-in for Minecraft's net.minecraft.client.animation.KeyframeAnimations: plays keyframe animations on a model's parts.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;
import net.minecraft.client.model.HierarchicalModel;
import org.joml.Vector3f;

public final class KeyframeAnimations {
    private KeyframeAnimations() {
    }

    /**
     * Adds each channel's value at the elapsed time (in milliseconds; a looping animation wraps at
     * its length), times scale, to the part of the same name. Bones the model lacks are skipped.
     */
    public static void animate(HierarchicalModel<?> model, AnimationDefinition definition, long accumulatedTime, float scale, Vector3f cache) {
        float seconds = elapsedSeconds(definition, accumulatedTime);
        for (Map.Entry<String, List<AnimationChannel>> entry : definition.boneAnimations().entrySet()) {
            model.getAnyDescendantWithName(entry.getKey()).ifPresent(part -> {
                for (AnimationChannel channel : entry.getValue()) {
                    Keyframe[] keyframes = channel.keyframes();
                    if (keyframes.length == 0) continue;
                    int from = 0;
                    while (from + 1 < keyframes.length && keyframes[from + 1].timestamp() <= seconds) from++;
                    int to = Math.min(from + 1, keyframes.length - 1);
                    float span = keyframes[to].timestamp() - keyframes[from].timestamp();
                    float alpha = to == from || span <= 0.0F ? 0.0F : Math.max(0.0F, Math.min(1.0F, (seconds - keyframes[from].timestamp()) / span));
                    keyframes[to].interpolation().apply(cache, alpha, keyframes, from, to, scale);
                    channel.target().apply(part, cache);
                }
            });
        }
    }

    private static float elapsedSeconds(AnimationDefinition definition, long accumulatedTime) {
        float seconds = accumulatedTime / 1000.0F;
        return definition.looping() && definition.lengthInSeconds() > 0.0F ? seconds % definition.lengthInSeconds() : seconds;
    }

    /** A position in model pixels, with y pointing up as animation tools write it. */
    public static Vector3f posVec(float x, float y, float z) { return new Vector3f(x, -y, z); }

    /** A rotation in degrees, turned into radians. */
    public static Vector3f degreeVec(float x, float y, float z) {
        return new Vector3f((float) Math.toRadians(x), (float) Math.toRadians(y), (float) Math.toRadians(z));
    }

    /** A scale factor, as the amount added to a scale of 1. */
    public static Vector3f scaleVec(double x, double y, double z) { return new Vector3f((float) (x - 1.0), (float) (y - 1.0), (float) (z - 1.0)); }
}
