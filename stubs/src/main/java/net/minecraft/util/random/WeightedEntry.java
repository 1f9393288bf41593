// Stand-in for Minecraft's net.minecraft.util.random.WeightedEntry: something with a weight for weighted picks.
package net.minecraft.util.random;

public interface WeightedEntry {
    /** A value with its weight. */
    record Wrapper<T>(T data, int weight) implements WeightedEntry {
        public Wrapper {
            if (weight < 0) throw new IllegalArgumentException("Weight should be >= 0");
        }
    }
}
