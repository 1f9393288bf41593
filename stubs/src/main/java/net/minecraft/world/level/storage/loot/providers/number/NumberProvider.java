// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.providers.number.NumberProvider: a number in a loot table (fixed or drawn).
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;

public interface NumberProvider {
    /** Stand-in: this number as a loot table file writes it. */
    JsonElement toJson();
}
