// Stand-in for Minecraft's net.minecraft.data.DataProvider: one part of a data run, writing its files.
package net.minecraft.data;

import com.google.common.hash.Hashing;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    /** Writes this provider's files; the future completes when they are written. */
    CompletableFuture<?> run(CachedOutput output);

    String getName();

    /** Object keys in files: "type" first, then "parent", then the rest in alphabetical order. */
    Comparator<String> KEY_COMPARATOR = Comparator.comparingInt((String key) -> switch (key) {
        case "type" -> 0;
        case "parent" -> 1;
        default -> 2;
    }).thenComparing(Comparator.naturalOrder());

    /** Writes the JSON pretty-printed, object keys in {@link #KEY_COMPARATOR} order, so the same data gives the same file. */
    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        byte[] data = (new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(sorted(json)) + "\n")
                .getBytes(StandardCharsets.UTF_8);
        try {
            output.writeIfNeeded(path, data, Hashing.sha1().hashBytes(data));
            return CompletableFuture.completedFuture(null);
        } catch (IOException e) {
            return CompletableFuture.failedFuture(new UncheckedIOException("Failed to save file to " + path, e));
        }
    }

    private static JsonElement sorted(JsonElement json) {
        if (json.isJsonObject()) {
            JsonObject in = json.getAsJsonObject();
            List<String> keys = new ArrayList<>(in.keySet());
            keys.sort(KEY_COMPARATOR);
            JsonObject out = new JsonObject();
            for (String key : keys) out.add(key, sorted(in.get(key)));
            return out;
        }
        if (json.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : json.getAsJsonArray()) out.add(sorted(e));
            return out;
        }
        return json;
    }

    /** Makes a provider for a pack's output. */
    @FunctionalInterface
    interface Factory<T extends DataProvider> {
        T create(PackOutput output);
    }
}
