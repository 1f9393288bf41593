// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.functions.LootItemFunction: a change applied to dropped stacks.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

public interface LootItemFunction {
    /** Stand-in: this function as a loot table file writes it. */
    JsonObject toJson();

    /** Makes a function. */
    @FunctionalInterface
    interface Builder {
        LootItemFunction build();
    }
}
