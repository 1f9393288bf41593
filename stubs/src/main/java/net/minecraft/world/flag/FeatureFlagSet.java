// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlagSet: a set of feature flags.
package net.minecraft.world.flag;

import java.util.Set;

/**
 * Holds the flags in an immutable Set and checks subsets with containsAll.
 */
public record FeatureFlagSet(Set<FeatureFlag> flags) {
    public static FeatureFlagSet of() { return new FeatureFlagSet(Set.of()); }

    public static FeatureFlagSet of(FeatureFlag... flags) { return new FeatureFlagSet(Set.of(flags)); }

    public boolean contains(FeatureFlag flag) { return flags.contains(flag); }

    public boolean isSubsetOf(FeatureFlagSet other) { return other.flags.containsAll(flags); }

    public boolean isEmpty() { return flags.isEmpty(); }
}
