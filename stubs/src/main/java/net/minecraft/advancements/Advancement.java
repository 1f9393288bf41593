// Stand-in for Minecraft's net.minecraft.advancements.Advancement: an advancement: parent, criteria, requirements and rewards.
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

/**
 * Minecraft's record also carries optional display info and a telemetry flag, and puts rewards
 * ahead of criteria and requirements; this stub has only these four components, in this order.
 */
public record Advancement(Optional<ResourceLocation> parent, Map<String, Criterion<?>> criteria,
        AdvancementRequirements requirements, AdvancementRewards rewards) {

    /** Stand-in: this advancement as data/&lt;ns&gt;/advancement/&lt;path&gt;.json holds it. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        parent.ifPresent(p -> json.addProperty("parent", p.toString()));
        JsonObject c = new JsonObject();
        criteria.forEach((name, criterion) -> c.add(name, criterion.toJson()));
        json.add("criteria", c);
        JsonArray req = new JsonArray();
        for (var any : requirements.requirements()) {
            JsonArray names = new JsonArray();
            any.forEach(names::add);
            req.add(names);
        }
        json.add("requirements", req);
        if (!rewards.recipes().isEmpty()) {
            JsonObject r = new JsonObject();
            JsonArray recipes = new JsonArray();
            rewards.recipes().forEach(id -> recipes.add(id.toString()));
            r.add("recipes", recipes);
            json.add("rewards", r);
        }
        return json;
    }

    public static class Builder {
        private Optional<ResourceLocation> parent = Optional.empty();
        private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
        private AdvancementRequirements.Strategy strategy = AdvancementRequirements.Strategy.AND;
        private AdvancementRewards rewards = AdvancementRewards.EMPTY;

        public static Builder advancement() { return new Builder(); }

        /** An advancement only for unlocking recipes, shown nowhere. */
        public static Builder recipeAdvancement() { return new Builder(); }

        public Builder parent(ResourceLocation parent) {
            this.parent = Optional.of(parent);
            return this;
        }

        public Builder addCriterion(String name, Criterion<?> criterion) {
            if (criteria.containsKey(name)) throw new IllegalArgumentException("Duplicate criterion " + name);
            criteria.put(name, criterion);
            return this;
        }

        public Builder requirements(AdvancementRequirements.Strategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder rewards(AdvancementRewards.Builder rewards) {
            this.rewards = rewards.build();
            return this;
        }

        public AdvancementHolder build(ResourceLocation id) {
            if (criteria.isEmpty()) throw new IllegalStateException("Advancement " + id + " has no criteria");
            return new AdvancementHolder(id, new Advancement(parent, java.util.Collections.unmodifiableMap(new LinkedHashMap<>(criteria)),
                    strategy.create(criteria.keySet()), rewards));
        }
    }
}
