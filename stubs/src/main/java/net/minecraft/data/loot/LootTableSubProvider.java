// Stand-in for Minecraft's net.minecraft.data.loot.LootTableSubProvider: makes loot tables for a loot table provider.
package net.minecraft.data.loot;

import java.util.function.BiConsumer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public interface LootTableSubProvider {
    /** Hands every table made to {@code output}, by its key. */
    void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output);
}
