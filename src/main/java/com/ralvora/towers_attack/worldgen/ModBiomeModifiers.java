/*
 * Supplies the data-generation entries for four biome modifiers. Two add tree features to flower
 * forest and forest at the vegetal decoration step. Two add mob spawns to those biomes plus
 * plains. The keys are created at class load in the NeoForge biome-modifier registry. bootstrap
 * resolves biome and placed-feature holders through the context's lookups and registers one
 * modifier for each key.
 */
package com.ralvora.towers_attack.worldgen;

import com.ralvora.towers_attack.entity.ModEntities;

import java.util.List;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.BiomeModifiers;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Biome modifiers that add the mod's custom trees and spawns to vanilla biomes.
 *
 * <h2>Spawn weights</h2>
 * Goblin and Elf are placed in forests + plains.
 * Both spawn 2-4 in a single group with weight 20.
 */
public class ModBiomeModifiers {

    /**
     * Each key's path becomes the entry's ID under gimrstowerattack, and bootstrap must register
     * against these same constants for the entries to match.
     */
    public static final ResourceKey<BiomeModifier> ADD_TREE_PEACH =
            registerKey("add_tree_peach");

    public static final ResourceKey<BiomeModifier> ADD_TREE_CINNAMON =
            registerKey("add_tree_cinnamon");

    public static final ResourceKey<BiomeModifier> SPAWN_GOBLIN =
            registerKey("spawn_goblin");

    public static final ResourceKey<BiomeModifier> SPAWN_ELF =
            registerKey("spawn_elf");

    public static void bootstrap(BootstrapContext<BiomeModifier> context) {
        // Looking up holders rather than values lets the generated entries refer to features and
        // biomes by ID. getOrThrow fails the bootstrap when a key, such as PEACH_PLACED_KEY, is
        // absent from the lookup.
        HolderGetter<PlacedFeature> placedFeatures = context.lookup(Registries.PLACED_FEATURE);
        HolderGetter<Biome> biomes = context.lookup(Registries.BIOME);

        // Both tree modifiers use the same two biomes and the same step and differ only in their
        // placed feature. Each has its own list, so editing one biome set leaves the other
        // unchanged.
        context.register(
                ADD_TREE_PEACH,
                new BiomeModifiers.AddFeaturesBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.FLOWER_FOREST),
                                biomes.getOrThrow(Biomes.FOREST)
                        ),
                        HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.PEACH_PLACED_KEY)),
                        GenerationStep.Decoration.VEGETAL_DECORATION
                )
        );

        context.register(
                ADD_TREE_CINNAMON,
                new BiomeModifiers.AddFeaturesBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.FLOWER_FOREST),
                                biomes.getOrThrow(Biomes.FOREST)
                        ),
                        HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.CINNAMON_PLACED_KEY)),
                        GenerationStep.Decoration.VEGETAL_DECORATION
                )
        );

        // Goblin and Elf: spawn in forests and plains, groups of 2-4.
        context.register(
                SPAWN_GOBLIN,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.FLOWER_FOREST),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(
                                ModEntities.GOBLIN.get(), 20, 2, 4))
                )
        );

        // The SpawnerData arguments are entity type, weight, minimum group size and maximum group
        // size. The weight of 20 is weighed against the other spawners in the biome's spawn list.
        // ELF.get() resolves the entity type directly at bootstrap, unlike the feature entries
        // above, which go through a lookup.
        context.register(
                SPAWN_ELF,
                new BiomeModifiers.AddSpawnsBiomeModifier(
                        HolderSet.direct(
                                biomes.getOrThrow(Biomes.FLOWER_FOREST),
                                biomes.getOrThrow(Biomes.FOREST),
                                biomes.getOrThrow(Biomes.PLAINS)
                        ),
                        List.of(new MobSpawnSettings.SpawnerData(
                                ModEntities.ELF.get(), 20, 2, 4))
                )
        );
    }

    /**
     * All four keys share one namespace, so every modifier is identified as
     * gimrstowerattack:<name> within NeoForgeRegistries.Keys.BIOME_MODIFIERS.
     */
    private static ResourceKey<BiomeModifier> registerKey(String name) {
        return ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
                ResourceLocation.fromNamespaceAndPath("gimrstowerattack", name));
    }
}
