// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.PlacedFeature: a configured feature with where it is placed.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) {
    /** Stand-in: this entry as data/<ns>/worldgen/placed_feature/<name>.json holds it. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.add("feature", feature.unwrapKey()
                .<com.google.gson.JsonElement>map(k -> new com.google.gson.JsonPrimitive(k.location().toString()))
                .orElseGet(() -> feature.value().toJson()));
        JsonArray modifiers = new JsonArray();
        for (PlacementModifier modifier : placement) modifiers.add(modifier.toJson());
        json.add("placement", modifiers);
        return json;
    }
}
