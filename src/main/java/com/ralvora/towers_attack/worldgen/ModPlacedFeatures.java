package com.ralvora.towers_attack.worldgen;

import com.ralvora.towers_attack.block.ModBlocks;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

/**
 * Where and how often the mod's trees generate. ModBiomeModifiers adds these placed features to
 * the biomes they grow in.
 */
public class ModPlacedFeatures {

    public static final ResourceKey<PlacedFeature> PEACH_PLACED_KEY = registerKey("peach_placed");

    public static final ResourceKey<PlacedFeature> CINNAMON_PLACED_KEY = registerKey("cinnamon_placed");

    /**
     * Datagen bootstrap: register each key here exactly once. Every configured feature named
     * below must be in the lookup, or getOrThrow aborts the data run.
     */
    public static void bootstrap(BootstrapContext<PlacedFeature> context) {
        HolderGetter<ConfiguredFeature<?, ?>> configuredFeatures = context.lookup(Registries.CONFIGURED_FEATURE);

        // countExtra(0, 0.5f, 1) gives no tree in half of the chunks and one in the other half, so
        // the fruit trees stay rarer than the forest's own trees. treePlacement also keeps them on
        // dry ground where their sapling could grow.
        register(context, PEACH_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.PEACH_KEY),
                VegetationPlacements.treePlacement(PlacementUtils.countExtra(0, 0.5f, 1),
                        ModBlocks.PEACH_SAPLING.get()));

        register(context, CINNAMON_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.CINNAMON_KEY),
                VegetationPlacements.treePlacement(PlacementUtils.countExtra(0, 0.5f, 1),
                        ModBlocks.CINNAMON_SAPLING.get()));
    }

    /**
     * The name becomes the path of the generated placed feature in the mod namespace.
     */
    public static ResourceKey<PlacedFeature> registerKey(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE,
                ResourceLocation.fromNamespaceAndPath("gimrstowerattack", name));
    }

    private static void register(BootstrapContext<PlacedFeature> context, ResourceKey<PlacedFeature> key,
            Holder<ConfiguredFeature<?, ?>> configuration, List<PlacementModifier> modifiers) {
        context.register(key, new PlacedFeature(configuration, List.copyOf(modifiers)));
    }
}
