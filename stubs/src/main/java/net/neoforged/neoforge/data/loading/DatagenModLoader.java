// Stand-in for NeoForge's net.neoforged.neoforge.data.loading.DatagenModLoader: the data run: loads the mod, gathers its providers and runs them.
package net.neoforged.neoforge.data.loading;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.registries.VanillaRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Arguments: {@code --output <dir>} (default src/generated/resources), {@code --existing <dir>}
 * (repeatable: resource folders whose files count as existing; with none, no file check is
 * made), {@code --client}, {@code --server}, {@code --all} (the default when neither side is
 * named). Loads the mod as on the client side, posts {@link GatherDataEvent} on its mod bus,
 * then runs the providers added.
 */
public final class DatagenModLoader {
    private DatagenModLoader() {
    }

    public static void main(String[] args) throws IOException {
        Path output = Path.of("src/generated/resources");
        List<Path> existing = new ArrayList<>();
        boolean client = false;
        boolean server = false;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--output" -> output = Path.of(value(args, ++i, "--output"));
                case "--existing" -> existing.add(Path.of(value(args, ++i, "--existing")));
                case "--client" -> client = true;
                case "--server" -> server = true;
                case "--all" -> {
                    client = true;
                    server = true;
                }
                default -> throw new IllegalArgumentException("Unknown argument: " + args[i]);
            }
        }
        if (!client && !server) {
            client = true;
            server = true;
        }
        runDatagen(output, existing, client, server);
    }

    /** Loads the mod, gathers its providers into a generator writing to {@code output}, and runs them. */
    public static DataGenerator runDatagen(Path output, List<Path> existingPacks, boolean client, boolean server) throws IOException {
        StandInLoader.loadMod(Dist.CLIENT);
        DataGenerator generator = new DataGenerator(output);
        ExistingFileHelper existingFileHelper = new ExistingFileHelper(existingPacks, !existingPacks.isEmpty());
        CompletableFuture<net.minecraft.core.HolderLookup.Provider> lookup = CompletableFuture.completedFuture(VanillaRegistries.createLookup());
        StandInLoader.modBus().post(new GatherDataEvent(generator, existingFileHelper, lookup, client, server));
        generator.run();
        return generator;
    }

    private static String value(String[] args, int i, String name) {
        if (i >= args.length) throw new IllegalArgumentException(name + " needs a value");
        return args[i];
    }
}
