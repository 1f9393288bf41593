// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.Feature: a kind of world-generation feature (tree, ore, ...).
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

/** The stand-in generates no terrain, so a feature is only its kind, named by its registry id. */
public abstract class Feature<FC extends FeatureConfiguration> {
    public static final Feature<TreeConfiguration> TREE = register("tree", new TreeFeature());

    private static <C extends FeatureConfiguration, F extends Feature<C>> F register(String name, F feature) {
        return Registry.register(BuiltInRegistries.FEATURE, name, feature);
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.FEATURE.getKey(this));
    }
}
