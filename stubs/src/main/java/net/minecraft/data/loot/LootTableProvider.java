// Stand-in for Minecraft's net.minecraft.data.loot.LootTableProvider: writes the loot tables its sub-providers make.
package net.minecraft.data.loot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/**
 * Each table is written to data/&lt;ns&gt;/loot_table/&lt;path&gt;.json, typed by its sub-provider's
 * parameter set, with its own id as random sequence. A table made twice, or a required table
 * not made, fails the run.
 */
public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final Set<ResourceKey<LootTable>> requiredTables;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders,
            CompletableFuture<HolderLookup.Provider> registries) {
        this.pathProvider = output.createRegistryElementsPathProvider(Registries.LOOT_TABLE);
        this.requiredTables = Set.copyOf(requiredTables);
        this.subProviders = List.copyOf(subProviders);
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(provider -> {
            Map<ResourceKey<LootTable>, LootTable> tables = new LinkedHashMap<>();
            for (SubProviderEntry entry : subProviders) {
                entry.provider().apply(provider).generate((key, builder) -> {
                    LootTable table = builder.setRandomSequence(key.location()).setParamSet(entry.paramSet()).build();
                    if (tables.putIfAbsent(key, table) != null) {
                        throw new IllegalStateException("Duplicate loot table " + key.location());
                    }
                });
            }
            // Minecraft's provider also validates each table's contents against its parameter set,
            // logs any problems (missing required tables among them) and then fails with "Failed
            // to validate loot tables, see logs"; this stub checks only that each required table
            // was made, and throws at once with the missing keys.
            List<ResourceKey<LootTable>> missing = requiredTables.stream().filter(k -> !tables.containsKey(k)).toList();
            if (!missing.isEmpty()) throw new IllegalStateException("Missing built-in table: " + missing);
            List<CompletableFuture<?>> writes = new ArrayList<>();
            tables.forEach((key, table) -> writes.add(DataProvider.saveStable(output, table.toJson(), pathProvider.json(key))));
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Loot Tables";
    }

    /** A sub-provider, made from the registries, and the kind of tables it makes. */
    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, LootContextParamSet paramSet) {
    }
}
