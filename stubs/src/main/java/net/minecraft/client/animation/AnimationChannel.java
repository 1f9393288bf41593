// Stand-in for Minecraft's net.minecraft.client.animation.AnimationChannel: keyframes for one property (position, rotation or scale) of a bone.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;
import org.joml.Vector3f;

public record AnimationChannel(Target target, Keyframe... keyframes) {

    /** Adds an animated value to a part. */
    public interface Target {
        void apply(ModelPart part, Vector3f value);
    }

    /** How values between two keyframes are found. */
    public interface Interpolation {
        /** Puts into dest the value alpha (0 to 1) of the way from keyframes[from] to keyframes[to], times scale. */
        Vector3f apply(Vector3f dest, float alpha, Keyframe[] keyframes, int from, int to, float scale);
    }

    public static class Targets {
        public static final Target POSITION = ModelPart::offsetPos;
        public static final Target ROTATION = ModelPart::offsetRotation;
        public static final Target SCALE = ModelPart::offsetScale;
    }

    public static class Interpolations {
        /** A straight line between the two keyframes. */
        public static final Interpolation LINEAR = (dest, alpha, keyframes, from, to, scale) -> {
            Vector3f a = keyframes[from].target();
            Vector3f b = keyframes[to].target();
            return dest.set(a.x() + (b.x() - a.x()) * alpha, a.y() + (b.y() - a.y()) * alpha, a.z() + (b.z() - a.z()) * alpha).mul(scale);
        };

        /** A Catmull-Rom curve through the two keyframes, shaped by their neighbours. */
        public static final Interpolation CATMULLROM = (dest, alpha, keyframes, from, to, scale) -> {
            Vector3f p0 = keyframes[Math.max(0, from - 1)].target();
            Vector3f p1 = keyframes[from].target();
            Vector3f p2 = keyframes[to].target();
            Vector3f p3 = keyframes[Math.min(keyframes.length - 1, to + 1)].target();
            return dest.set(
                    catmullRom(alpha, p0.x(), p1.x(), p2.x(), p3.x()),
                    catmullRom(alpha, p0.y(), p1.y(), p2.y(), p3.y()),
                    catmullRom(alpha, p0.z(), p1.z(), p2.z(), p3.z())).mul(scale);
        };

        private static float catmullRom(float t, float p0, float p1, float p2, float p3) {
            float t2 = t * t;
            float t3 = t2 * t;
            return 0.5F * (2.0F * p1 + (p2 - p0) * t + (2.0F * p0 - 5.0F * p1 + 4.0F * p2 - p3) * t2 + (3.0F * p1 - p0 - 3.0F * p2 + p3) * t3);
        }
    }
}
