// Stand-in for Minecraft's net.minecraft.data.recipes.RecipeProvider: writes the recipes (and their unlock advancements) a mod builds.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

/**
 * A recipe goes to data/&lt;ns&gt;/recipe/&lt;path&gt;.json and its unlock advancement to
 * data/&lt;ns&gt;/advancement/recipes/&lt;category&gt;/&lt;path&gt;.json. Two recipes with one id fail the run.
 */
public abstract class RecipeProvider implements DataProvider {
    protected final PackOutput.PathProvider recipePathProvider;
    protected final PackOutput.PathProvider advancementPathProvider;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
        this.advancementPathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancement");
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(provider -> run(output, provider));
    }

    protected CompletableFuture<?> run(CachedOutput output, HolderLookup.Provider registries) {
        Set<ResourceLocation> ids = new HashSet<>();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        buildRecipes(new RecipeOutput() {
            @Override
            public void accept(ResourceLocation id, JsonObject recipe, @Nullable AdvancementHolder advancement) {
                if (!ids.add(id)) throw new IllegalStateException("Duplicate recipe " + id);
                // Writes the JSON exactly as the builder made it; Minecraft's provider gets a
                // Recipe object here and encodes it with the recipe codec, so no codec checks run
                // in this stub.
                writes.add(DataProvider.saveStable(output, recipe, recipePathProvider.json(id)));
                if (advancement != null) {
                    writes.add(DataProvider.saveStable(output, advancement.value().toJson(), advancementPathProvider.json(advancement.id())));
                }
            }

            @Override
            public Advancement.Builder advancement() {
                return Advancement.Builder.recipeAdvancement().parent(RecipeBuilder.ROOT_RECIPE_ADVANCEMENT);
            }
        }, registries);
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    /** NeoForge: builds with the registries at hand; by default the plain {@link #buildRecipes(RecipeOutput)}. */
    protected void buildRecipes(RecipeOutput output, HolderLookup.Provider registries) {
        buildRecipes(output);
    }

    protected abstract void buildRecipes(RecipeOutput output);

    /** The criterion "has the item in the inventory". */
    protected static Criterion<InventoryChangeTrigger.TriggerInstance> has(ItemLike item) {
        return InventoryChangeTrigger.TriggerInstance.hasItems(item);
    }

    /** The criterion "has an item of the tag in the inventory". */
    protected static Criterion<InventoryChangeTrigger.TriggerInstance> has(TagKey<Item> tag) {
        return InventoryChangeTrigger.TriggerInstance.hasItems(tag);
    }

    protected static String getHasName(ItemLike item) { return "has_" + getItemName(item); }

    protected static String getItemName(ItemLike item) { return RecipeJson.itemId(item).getPath(); }

    @Override
    public String getName() {
        return "Recipes";
    }
}
