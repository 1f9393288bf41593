// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlagRegistry: every known feature flag.
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlagRegistry {
    private final FeatureFlagSet all;

    FeatureFlagRegistry(Set<FeatureFlag> flags) { this.all = new FeatureFlagSet(Set.copyOf(flags)); }

    public FeatureFlagSet allFlags() { return all; }
}
