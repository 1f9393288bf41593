// Stand-in for Minecraft's net.minecraft.data.DataGenerator: runs the data providers added to it, in order.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataGenerator {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataGenerator.class);
    private final Path rootOutputFolder;
    private final PackOutput packOutput;
    private final Map<String, DataProvider> providers = new LinkedHashMap<>();

    public DataGenerator(Path rootOutputFolder) {
        this.rootOutputFolder = rootOutputFolder;
        this.packOutput = new PackOutput(rootOutputFolder);
    }

    public PackOutput getPackOutput() { return packOutput; }

    public Path getOutputFolder() { return rootOutputFolder; }

    /** Adds the provider when {@code run} is true; a provider name may be added once. Returns the provider either way. */
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) {
            String name = provider.getName();
            if (providers.containsKey(name)) throw new IllegalStateException("Duplicate provider: " + name);
            providers.put(name, provider);
        }
        return provider;
    }

    public <T extends DataProvider> T addProvider(boolean run, DataProvider.Factory<T> factory) {
        return addProvider(run, factory.create(packOutput));
    }

    /** The names of the providers that run() will run, in order. */
    public Iterable<String> getProvidersView() { return new ArrayList<>(providers.keySet()); }

    /** Runs every provider, one after another, writing into the output folder. */
    public void run() throws IOException {
        long total = System.nanoTime();
        for (DataProvider provider : providers.values()) {
            long start = System.nanoTime();
            try {
                provider.run(CachedOutput.NO_CACHE).join();
            } catch (CompletionException e) {
                if (e.getCause() instanceof java.io.UncheckedIOException io) throw io.getCause();
                if (e.getCause() instanceof RuntimeException r) throw r;
                throw e;
            }
            LOGGER.info("{} finished after {} ms", provider.getName(), (System.nanoTime() - start) / 1_000_000);
        }
        LOGGER.info("All providers took: {} ms", (System.nanoTime() - total) / 1_000_000);
    }
}
