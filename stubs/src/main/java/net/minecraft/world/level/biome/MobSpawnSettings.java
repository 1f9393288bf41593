// Stand-in for Minecraft's net.minecraft.world.level.biome.MobSpawnSettings: the mobs a biome spawns.
package net.minecraft.world.level.biome;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class MobSpawnSettings {
    /** One spawn entry: the type, its weight against the biome's other entries of the category, and the group size. */
    public static class SpawnerData {
        public final EntityType<?> type;
        public final int minCount;
        public final int maxCount;
        private final int weight;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.type = type;
            this.weight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }

        public int getWeight() { return weight; }

        /** Stand-in: this entry as a data pack writes it. */
        public JsonObject toJson() {
            ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            if (id == null) throw new IllegalStateException("Unregistered entity type " + type);
            JsonObject json = new JsonObject();
            json.addProperty("type", id.toString());
            json.addProperty("weight", weight);
            json.addProperty("minCount", minCount);
            json.addProperty("maxCount", maxCount);
            return json;
        }

        @Override
        public String toString() {
            return BuiltInRegistries.ENTITY_TYPE.getKey(type) + "*(" + minCount + "-" + maxCount + "):" + weight;
        }
    }
}
