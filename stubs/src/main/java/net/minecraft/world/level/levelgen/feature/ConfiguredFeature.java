// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.ConfiguredFeature: a world-generation feature with its settings.
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    /** Stand-in: this entry as data/<ns>/worldgen/configured_feature/<name>.json holds it. */
    public JsonObject toJson() {
        ResourceLocation type = BuiltInRegistries.FEATURE.getKey(feature);
        if (type == null) throw new IllegalStateException("Unregistered feature " + feature);
        JsonObject json = new JsonObject();
        json.addProperty("type", type.toString());
        json.add("config", config.toJson());
        return json;
    }
}
