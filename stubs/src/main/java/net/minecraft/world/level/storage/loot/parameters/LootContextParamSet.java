// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.parameters.LootContextParamSet: the kind of situation a loot table is rolled in.
package net.minecraft.world.level.storage.loot.parameters;

/** Only an identity here: {@link LootContextParamSets#REGISTRY} names each one. */
public class LootContextParamSet {
    LootContextParamSet() {
    }
}
