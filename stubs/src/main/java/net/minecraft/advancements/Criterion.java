// Stand-in for Minecraft's net.minecraft.advancements.Criterion: an advancement criterion: a trigger and its conditions.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

/** The stand-in fires no triggers, so a trigger is known by its id. */
public record Criterion<T extends CriterionTriggerInstance>(ResourceLocation trigger, T triggerInstance) {
    /** Stand-in: this criterion as an advancement file writes it. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("trigger", trigger.toString());
        json.add("conditions", triggerInstance.toJson());
        return json;
    }
}
