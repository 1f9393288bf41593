// Stand-in for NeoForge's net.neoforged.neoforge.common.world.BiomeModifiers: NeoForge's built-in kinds of biome modifier.
package net.neoforged.neoforge.common.world;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifiers {
    private BiomeModifiers() {
    }

    /** Adds the placed features to the biomes, in the given decoration step. */
    public record AddFeaturesBiomeModifier(HolderSet<Biome> biomes, HolderSet<PlacedFeature> features, GenerationStep.Decoration step)
            implements BiomeModifier {
        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("type", "neoforge:add_features");
            json.add("biomes", ids(biomes));
            json.add("features", ids(features));
            json.addProperty("step", step.getSerializedName());
            return json;
        }
    }

    /** Adds the spawn entries to the biomes, each in its entity type's category. */
    public record AddSpawnsBiomeModifier(HolderSet<Biome> biomes, List<MobSpawnSettings.SpawnerData> spawners) implements BiomeModifier {
        public static AddSpawnsBiomeModifier singleSpawn(HolderSet<Biome> biomes, MobSpawnSettings.SpawnerData spawner) {
            return new AddSpawnsBiomeModifier(biomes, List.of(spawner));
        }

        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("type", "neoforge:add_spawns");
            json.add("biomes", ids(biomes));
            JsonArray list = new JsonArray();
            for (MobSpawnSettings.SpawnerData spawner : spawners) list.add(spawner.toJson());
            json.add("spawners", list);
            return json;
        }
    }

    /** A set of registry entries by id: one id alone, several as a list. */
    private static <T> JsonElement ids(HolderSet<T> set) {
        JsonArray list = new JsonArray();
        for (Holder<T> holder : set) {
            list.add(holder.unwrapKey()
                    .map(k -> k.location().toString())
                    .orElseThrow(() -> new IllegalStateException("A biome modifier can only name registered entries: " + holder)));
        }
        return list.size() == 1 ? list.get(0) : list;
    }
}
