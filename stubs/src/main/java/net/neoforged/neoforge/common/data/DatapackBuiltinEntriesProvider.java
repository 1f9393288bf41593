// Stand-in for NeoForge's net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider: writes the entries data-registry bootstraps register.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Runs the builder's bootstraps over the base lookup and writes every entry whose namespace is
 * one of the mod ids to data/<ns>/<registry folder>/<name>.json (the folder is the registry's
 * path, prefixed by its namespace unless that is minecraft: worldgen/placed_feature,
 * neoforge/biome_modifier).
 */
public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final RegistrySetBuilder builder;
    private final Set<String> modIds;
    private final CompletableFuture<RegistrySetBuilder.PatchedRegistries> patched;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
            RegistrySetBuilder builder, Set<String> modIds) {
        this.output = output;
        this.builder = builder;
        this.modIds = Set.copyOf(modIds);
        this.patched = registries.thenApply(builder::buildPatch);
    }

    /** The base lookup with the built registries added, for providers that need the new entries. */
    public CompletableFuture<HolderLookup.Provider> getRegistryProvider() {
        return patched.thenApply(RegistrySetBuilder.PatchedRegistries::full);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return patched.thenCompose(p -> {
            List<CompletableFuture<?>> writes = new ArrayList<>();
            for (ResourceKey<? extends Registry<?>> key : builder.getEntryKeys()) {
                Registry<?> registry = p.patches().lookup(key).orElseThrow();
                PackOutput.PathProvider paths = output.createRegistryElementsPathProvider(key);
                for (ResourceLocation id : registry.keySet()) {
                    if (!modIds.contains(id.getNamespace())) continue;
                    writes.add(DataProvider.saveStable(cache, encode(key, registry.get(id)), paths.json(id)));
                }
            }
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    /** An entry as its registry's data files hold it. */
    private static JsonElement encode(ResourceKey<? extends Registry<?>> registry, Object value) {
        // NeoForge encodes entries of any data-driven registry with that registry's codec; this
        // stub only handles these four registries and throws for any other, even when a bootstrap
        // registered entries in it.
        if (registry.equals(Registries.CONFIGURED_FEATURE)) return ((ConfiguredFeature<?, ?>) value).toJson();
        if (registry.equals(Registries.PLACED_FEATURE)) return ((PlacedFeature) value).toJson();
        if (registry.equals(NeoForgeRegistries.Keys.BIOME_MODIFIERS)) return ((BiomeModifier) value).toJson();
        if (registry.equals(Registries.JUKEBOX_SONG)) return jukeboxSong((JukeboxSong) value);
        throw new IllegalStateException("The stand-in has no data form for entries of " + registry.location());
    }

    private static JsonObject jukeboxSong(JukeboxSong song) {
        JsonObject json = new JsonObject();
        Holder<SoundEvent> sound = song.soundEvent();
        json.add("sound_event", sound.unwrapKey()
                .<JsonElement>map(k -> new JsonPrimitive(k.location().toString()))
                .orElseGet(() -> {
                    JsonObject direct = new JsonObject();
                    direct.addProperty("sound_id", sound.value().getLocation().toString());
                    return direct;
                }));
        json.add("description", ComponentSerialization.CODEC.toJson(song.description()));
        json.addProperty("length_in_seconds", song.lengthInSeconds());
        json.addProperty("comparator_output", song.comparatorOutput());
        return json;
    }

    @Override
    public String getName() {
        return "Registries";
    }
}
