// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeManager: the server's recipes, looked up by type and input.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The stand-in has no data pack loader: the first look-up reads the smelting recipes
 * (type "minecraft:smelting") of every data/&lt;namespace&gt;/recipe/*.json on the class path, such as
 * the ones datagen writes; other recipe types are not read. Code may add recipes with addRecipe.
 */
public class RecipeManager {
    private final Map<ResourceLocation, RecipeHolder<?>> byId = new LinkedHashMap<>();
    private boolean loaded;

    public void addRecipe(RecipeHolder<?> holder) {
        byId.put(holder.id(), holder);
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        ensureLoaded();
        return Collections.unmodifiableCollection(byId.values());
    }

    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) {
        ensureLoaded();
        return Optional.ofNullable(byId.get(id));
    }

    /** The first recipe of the type that matches the input. */
    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        for (RecipeHolder<T> holder : getAllRecipesFor(type)) {
            if (holder.value().matches(input, level)) return Optional.of(holder);
        }
        return Optional.empty();
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        ensureLoaded();
        List<RecipeHolder<T>> list = new ArrayList<>();
        for (RecipeHolder<?> holder : byId.values()) {
            if (holder.value().getType() == type) list.add((RecipeHolder<T>) holder);
        }
        return list;
    }

    private synchronized void ensureLoaded() {
        if (loaded) return;
        // This flag is set before reading, so if the first read throws, later look-ups do not
        // retry. They see only the recipes read before the failure or added with addRecipe.
        // Minecraft's manager instead gets all its recipes from a data pack reload.
        loaded = true;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = RecipeManager.class.getClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("data"))) readDataFolder(url);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void readDataFolder(URL url) throws IOException {
        try {
            if (url.getProtocol().equals("jar")) {
                String jar = url.getPath().substring("file:".length(), url.getPath().indexOf("!/"));
                try (FileSystem fs = FileSystems.newFileSystem(Path.of(jar))) {
                    readRecipes(fs.getPath("/data"));
                } catch (FileSystemAlreadyExistsException e) {
                    readRecipes(FileSystems.getFileSystem(url.toURI()).getPath("/data"));
                }
            } else if (url.getProtocol().equals("file")) {
                readRecipes(Path.of(url.toURI()));
            }
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** data/&lt;namespace&gt;/recipe/&lt;path&gt;.json becomes recipe &lt;namespace&gt;:&lt;path&gt;. */
    private void readRecipes(Path data) throws IOException {
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path ns : namespaces.toList()) {
                Path recipes = ns.resolve("recipe");
                if (!Files.isDirectory(recipes)) continue;
                try (Stream<Path> files = Files.walk(recipes)) {
                    for (Path file : files.filter(p -> p.toString().endsWith(".json")).toList()) {
                        String rel = recipes.relativize(file).toString().replace('\\', '/');
                        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(ns.getFileName().toString().replace("/", ""),
                                rel.substring(0, rel.length() - ".json".length()));
                        // An id added with addRecipe before the first look-up wins over a file
                        // with that id. Of two class path entries with the same id, the first one
                        // read wins. Minecraft's manager instead replaces its whole recipe set on
                        // each reload.
                        if (byId.containsKey(id)) continue;
                        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                            SmeltingRecipe recipe = smelting(json);
                            if (recipe != null) byId.put(id, new RecipeHolder<>(id, recipe));
                        }
                    }
                }
            }
        }
    }

    private static SmeltingRecipe smelting(JsonObject json) {
        if (!json.has("type") || !json.get("type").getAsString().equals("minecraft:smelting")) return null;
        JsonObject result = json.getAsJsonObject("result");
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(result.get("id").getAsString()));
        if (item == null) return null;
        int count = result.has("count") ? result.get("count").getAsInt() : 1;
        CookingBookCategory category = CookingBookCategory.MISC;
        if (json.has("category")) {
            for (CookingBookCategory c : CookingBookCategory.values()) {
                if (c.getSerializedName().equals(json.get("category").getAsString())) category = c;
            }
        }
        return new SmeltingRecipe(json.has("group") ? json.get("group").getAsString() : "", category,
                Ingredient.fromJson(json.get("ingredient")), new ItemStack(item, count),
                json.has("experience") ? json.get("experience").getAsFloat() : 0.0F,
                json.has("cookingtime") ? json.get("cookingtime").getAsInt() : 200);
    }
}
