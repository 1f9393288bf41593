// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlags: the vanilla feature flags.
package net.minecraft.world.flag;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;

/** Only the always-on "vanilla" flag exists in the stand-in. */
public final class FeatureFlags {
    public static final FeatureFlag VANILLA = new FeatureFlag(ResourceLocation.withDefaultNamespace("vanilla"));
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry(Set.of(VANILLA));
    public static final FeatureFlagSet VANILLA_SET = FeatureFlagSet.of(VANILLA);
    public static final FeatureFlagSet DEFAULT_FLAGS = VANILLA_SET;

    private FeatureFlags() {
    }
}
