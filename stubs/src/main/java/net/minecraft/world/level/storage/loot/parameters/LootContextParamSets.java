// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.parameters.LootContextParamSets: the kinds of loot table (block, entity, chest, ...).
package net.minecraft.world.level.storage.loot.parameters;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import net.minecraft.resources.ResourceLocation;

public class LootContextParamSets {
    /** Each set by the name loot table files give it as their "type". */
    public static final BiMap<ResourceLocation, LootContextParamSet> REGISTRY = HashBiMap.create();
    public static final LootContextParamSet ALL_PARAMS = register("generic");
    public static final LootContextParamSet BLOCK = register("block");

    private static LootContextParamSet register(String name) {
        LootContextParamSet set = new LootContextParamSet();
        REGISTRY.put(ResourceLocation.withDefaultNamespace(name), set);
        return set;
    }
}
