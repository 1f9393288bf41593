// Stand-in for Minecraft's net.minecraft.data.recipes.ShapelessRecipeBuilder: builds a shapeless crafting recipe.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

/** Up to nine ingredients, in any order. */
public class ShapelessRecipeBuilder implements RecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final JsonArray ingredients = new JsonArray();
    private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
    @Nullable
    private String group;

    public ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.asItem();
        this.count = count;
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result) { return shapeless(category, result, 1); }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) {
        return new ShapelessRecipeBuilder(category, result, count);
    }

    public ShapelessRecipeBuilder requires(TagKey<Item> tag) { return requires(RecipeJson.tag(tag), 1); }

    public ShapelessRecipeBuilder requires(ItemLike item) { return requires(item, 1); }

    public ShapelessRecipeBuilder requires(ItemLike item, int quantity) { return requires(RecipeJson.item(item), quantity); }

    public ShapelessRecipeBuilder requires(Ingredient ingredient) { return requires(ingredient, 1); }

    public ShapelessRecipeBuilder requires(Ingredient ingredient, int quantity) { return requires(RecipeJson.ingredient(ingredient), quantity); }

    private ShapelessRecipeBuilder requires(JsonElement ingredient, int quantity) {
        for (int i = 0; i < quantity; i++) ingredients.add(ingredient);
        return this;
    }

    @Override
    public ShapelessRecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        criteria.put(name, criterion);
        return this;
    }

    @Override
    public ShapelessRecipeBuilder group(@Nullable String groupName) {
        this.group = groupName;
        return this;
    }

    @Override
    public Item getResult() { return result; }

    @Override
    public void save(RecipeOutput output, ResourceLocation id) {
        // Minecraft's builder checks only the unlock criteria on save, and its codec rejects an
        // empty or over-nine ingredient list when the recipe is read; this stub fails here at save
        // instead and writes the JSON by hand rather than through the codec.
        if (ingredients.isEmpty()) throw new IllegalStateException("Shapeless recipe " + id + " has no ingredients");
        if (ingredients.size() > 9) throw new IllegalStateException("Too many ingredients for shapeless recipe " + id);
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:crafting_shapeless");
        json.addProperty("category", RecipeJson.craftingCategory(category));
        if (group != null && !group.isEmpty()) json.addProperty("group", group);
        json.add("ingredients", ingredients.deepCopy());
        json.add("result", RecipeJson.result(result, count));
        output.accept(id, json, RecipeJson.advancement(output, id, category, criteria));
    }
}
