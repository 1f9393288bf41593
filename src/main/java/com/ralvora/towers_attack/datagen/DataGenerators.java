/*
 * gatherData is the single entry point of a data run. It takes the generator, pack output,
 * existing-file helper and registry lookup future from the event and passes them to every
 * provider. Each provider is gated by includeServer or includeClient, so a run can produce either
 * half on its own. The block tag provider has to be created before the item tag provider, because
 * the item tags read its contents.
 */
package com.ralvora.towers_attack.datagen;

import com.ralvora.towers_attack.item.ModJukeboxSongs;
import com.ralvora.towers_attack.worldgen.ModBiomeModifiers;
import com.ralvora.towers_attack.worldgen.ModConfiguredFeatures;
import com.ralvora.towers_attack.worldgen.ModPlacedFeatures;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Adds the mod's data providers to a data run: models and blockstates on the client side;
 * recipes, block loot tables, tags and the bootstrapped registry entries (jukebox song, worldgen
 * features, biome modifiers) on the server side.
 */
@EventBusSubscriber(modid = "gimrstowerattack", bus = EventBusSubscriber.Bus.MOD)
public class DataGenerators {
    /** Placed features look up configured features, and biome modifiers look up placed ones. */
    private static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
            .add(Registries.JUKEBOX_SONG, ModJukeboxSongs::bootstrap)
            .add(Registries.CONFIGURED_FEATURE, ModConfiguredFeatures::bootstrap)
            .add(Registries.PLACED_FEATURE, ModPlacedFeatures::bootstrap)
            .add(NeoForgeRegistries.Keys.BIOME_MODIFIERS, ModBiomeModifiers::bootstrap);

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput packOutput = generator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();
        // A future, because the registries may not be ready yet; providers wait on it instead of
        // it being resolved here.
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();

        // ModBlockLootTableProvider's constructor is protected, so it is built here in its package.
        generator.addProvider(event.includeServer(), new LootTableProvider(packOutput, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(ModBlockLootTableProvider::new, LootContextParamSets.BLOCK)),
                lookupProvider));
        // Needs the lookup so recipes can resolve registry contents when they are written.
        generator.addProvider(event.includeServer(), new ModRecipeProvider(packOutput, lookupProvider));

        // addProvider returns the provider it was given, which is kept here so the item tag
        // provider below can use it.
        BlockTagsProvider blockTagsProvider = generator.addProvider(event.includeServer(),
                new ModBlockTagProvider(packOutput, lookupProvider, existingFileHelper));
        // contentsGetter lets item tags copy from block tags, which is why the block tag provider
        // must already exist.
        generator.addProvider(event.includeServer(), new ModItemTagProvider(packOutput, lookupProvider,
                blockTagsProvider.contentsGetter(), existingFileHelper));

        // Writes the entries BUILDER bootstraps as JSON, limited to the gimrstowerattack namespace
        // given here.
        generator.addProvider(event.includeServer(), new DatapackBuiltinEntriesProvider(packOutput, lookupProvider,
                BUILDER, Set.of("gimrstowerattack")));

        // The existing-file helper lets the model providers check that the textures and parent
        // models they point to exist.
        generator.addProvider(event.includeClient(), new ModBlockStateProvider(packOutput, existingFileHelper));
        generator.addProvider(event.includeClient(), new ModItemModelProvider(packOutput, existingFileHelper));
    }
}
