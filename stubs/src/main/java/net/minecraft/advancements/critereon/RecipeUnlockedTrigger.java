// Stand-in for Minecraft's net.minecraft.advancements.critereon.RecipeUnlockedTrigger: the criterion "knows this recipe".
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

public class RecipeUnlockedTrigger {
    public static final ResourceLocation ID = ResourceLocation.withDefaultNamespace("recipe_unlocked");

    public static Criterion<TriggerInstance> unlocked(ResourceLocation recipe) {
        return new Criterion<>(ID, new TriggerInstance(recipe));
    }

    /**
     * Holds no player condition, unlike Minecraft's instance, which also carries an optional
     * player predicate.
     */
    public record TriggerInstance(ResourceLocation recipe) implements CriterionTriggerInstance {
        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("recipe", recipe.toString());
            return json;
        }
    }
}
