// Stand-in for Minecraft's net.minecraft.client.animation.Keyframe: a value a channel reaches at a time, and how it gets there.
package net.minecraft.client.animation;

import org.joml.Vector3f;

/** timestamp in seconds; interpolation says how the channel moves from the keyframe before to this one. */
public record Keyframe(float timestamp, Vector3f target, AnimationChannel.Interpolation interpolation) {
}
