// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.predicates.LootItemCondition: a condition in a loot table.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

public interface LootItemCondition {
    /** Stand-in: this condition as a loot table file writes it. */
    JsonObject toJson();

    /** Makes a condition. */
    @FunctionalInterface
    interface Builder {
        LootItemCondition build();

        /** Passes when this one fails. */
        default Builder invert() {
            return () -> {
                LootItemCondition term = build();
                return () -> {
                    JsonObject json = new JsonObject();
                    json.addProperty("condition", "minecraft:inverted");
                    json.add("term", term.toJson());
                    return json;
                };
            };
        }

        /** Passes when this one or the other passes. */
        default Builder or(Builder other) {
            return () -> {
                LootItemCondition first = build();
                LootItemCondition second = other.build();
                return () -> {
                    JsonObject json = new JsonObject();
                    json.addProperty("condition", "minecraft:any_of");
                    com.google.gson.JsonArray terms = new com.google.gson.JsonArray();
                    terms.add(first.toJson());
                    terms.add(second.toJson());
                    json.add("terms", terms);
                    return json;
                };
            };
        }
    }
}
