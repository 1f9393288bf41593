// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration: the settings of a feature.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.google.gson.JsonObject;

public interface FeatureConfiguration {
    /** Stand-in: the settings as a data pack writes them. */
    JsonObject toJson();
}
