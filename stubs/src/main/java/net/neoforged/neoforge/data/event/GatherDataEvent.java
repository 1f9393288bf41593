// Stand-in for NeoForge's net.neoforged.neoforge.data.event.GatherDataEvent: mod-bus event of a data run, where mods add their data providers.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/** Handlers add providers to {@link #getGenerator()}; the run starts once every handler is done. */
public class GatherDataEvent extends Event {
    private final DataGenerator generator;
    private final ExistingFileHelper existingFileHelper;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final boolean client;
    private final boolean server;

    public GatherDataEvent(DataGenerator generator, ExistingFileHelper existingFileHelper,
            CompletableFuture<HolderLookup.Provider> lookupProvider, boolean client, boolean server) {
        this.generator = generator;
        this.existingFileHelper = existingFileHelper;
        this.lookupProvider = lookupProvider;
        this.client = client;
        this.server = server;
    }

    public DataGenerator getGenerator() { return generator; }

    public PackOutput getPackOutput() { return generator.getPackOutput(); }

    public ExistingFileHelper getExistingFileHelper() { return existingFileHelper; }

    /** The game's registries (built-in ones and the vanilla data registries). */
    public CompletableFuture<HolderLookup.Provider> getLookupProvider() { return lookupProvider; }

    /** Whether client data (models, blockstates) is generated in this run. */
    public boolean includeClient() { return client; }

    /** Whether server data (recipes, loot, tags, worldgen) is generated in this run. */
    public boolean includeServer() { return server; }
}
