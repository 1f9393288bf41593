// Stand-in for Minecraft's net.minecraft.advancements.CriterionTriggerInstance: the conditions of one advancement criterion.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public interface CriterionTriggerInstance {
    /** Stand-in: the conditions as an advancement file writes them. */
    JsonObject toJson();
}
