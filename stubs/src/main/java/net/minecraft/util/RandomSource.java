// Stand-in for Minecraft's net.minecraft.util.RandomSource: a source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** A new source with a random seed. */
    static RandomSource create() { return new JavaRandom(new Random()); }

    /** A new source whose numbers are fixed by the seed. */
    static RandomSource create(long seed) { return new JavaRandom(new Random(seed)); }

    int nextInt();
    /** 0 (inclusive) to bound (exclusive). */
    int nextInt(int bound);
    float nextFloat();
    double nextDouble();
    boolean nextBoolean();
    double nextGaussian();

    /** origin (inclusive) to bound (exclusive). */
    default int nextInt(int origin, int bound) {
        if (origin >= bound) throw new IllegalArgumentException("bound - origin is non positive");
        return origin + nextInt(bound - origin);
    }

    /** A {@link java.util.Random} behind the interface. */
    final class JavaRandom implements RandomSource {
        private final Random random;

        public JavaRandom(Random random) {
            this.random = random;
        }

        @Override public int nextInt() { return random.nextInt(); }
        @Override public int nextInt(int bound) { return random.nextInt(bound); }
        @Override public float nextFloat() { return random.nextFloat(); }
        @Override public double nextDouble() { return random.nextDouble(); }
        @Override public boolean nextBoolean() { return random.nextBoolean(); }
        @Override public double nextGaussian() { return random.nextGaussian(); }
    }
}
