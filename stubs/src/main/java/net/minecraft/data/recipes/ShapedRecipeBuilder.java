// Stand-in for Minecraft's net.minecraft.data.recipes.ShapedRecipeBuilder: builds a shaped crafting recipe.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

/**
 * Rows of up to three characters, all as wide as the first; a space is an empty slot. On save,
 * every character of the pattern must be defined and every defined key used.
 */
public class ShapedRecipeBuilder implements RecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, JsonElement> key = new LinkedHashMap<>();
    private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
    @Nullable
    private String group;
    private boolean showNotification = true;

    public ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.asItem();
        this.count = count;
    }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) { return shaped(category, result, 1); }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result, int count) {
        return new ShapedRecipeBuilder(category, result, count);
    }

    public ShapedRecipeBuilder define(Character symbol, TagKey<Item> tag) { return define(symbol, RecipeJson.tag(tag)); }

    public ShapedRecipeBuilder define(Character symbol, ItemLike item) { return define(symbol, RecipeJson.item(item)); }

    public ShapedRecipeBuilder define(Character symbol, Ingredient ingredient) { return define(symbol, RecipeJson.ingredient(ingredient)); }

    private ShapedRecipeBuilder define(Character symbol, JsonElement ingredient) {
        if (key.containsKey(symbol)) throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined!");
        if (symbol == ' ') throw new IllegalArgumentException("Symbol ' ' (whitespace) is reserved and cannot be defined");
        key.put(symbol, ingredient);
        return this;
    }

    public ShapedRecipeBuilder pattern(String row) {
        if (!rows.isEmpty() && row.length() != rows.get(0).length()) throw new IllegalArgumentException("Pattern must be the same width on every line!");
        rows.add(row);
        return this;
    }

    @Override
    public ShapedRecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        criteria.put(name, criterion);
        return this;
    }

    @Override
    public ShapedRecipeBuilder group(@Nullable String groupName) {
        this.group = groupName;
        return this;
    }

    public ShapedRecipeBuilder showNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    @Override
    public Item getResult() { return result; }

    @Override
    public void save(RecipeOutput output, ResourceLocation id) {
        validate(id);
        JsonObject json = new JsonObject();
        // The recipe is built here as JSON by hand, whereas Minecraft's builder makes a
        // ShapedRecipe and leaves the JSON to the recipe codec, so the written shape rests on
        // these lines alone.
        json.addProperty("type", "minecraft:crafting_shaped");
        json.addProperty("category", RecipeJson.craftingCategory(category));
        if (group != null && !group.isEmpty()) json.addProperty("group", group);
        JsonObject keys = new JsonObject();
        key.forEach((symbol, ingredient) -> keys.add(String.valueOf(symbol), ingredient));
        json.add("key", keys);
        JsonArray pattern = new JsonArray();
        rows.forEach(pattern::add);
        json.add("pattern", pattern);
        json.add("result", RecipeJson.result(result, count));
        json.addProperty("show_notification", showNotification);
        output.accept(id, json, RecipeJson.advancement(output, id, category, criteria));
    }

    private void validate(ResourceLocation id) {
        if (rows.isEmpty()) throw new IllegalStateException("No pattern is defined for shaped recipe " + id + "!");
        if (rows.size() > 3 || rows.get(0).length() > 3) throw new IllegalStateException("Pattern of recipe " + id + " is larger than 3x3");
        Set<Character> unused = new HashSet<>(key.keySet());
        for (String row : rows) {
            for (char c : row.toCharArray()) {
                if (c == ' ') continue;
                if (!key.containsKey(c)) throw new IllegalStateException("Pattern in recipe " + id + " uses undefined symbol '" + c + "'");
                unused.remove(c);
            }
        }
        if (!unused.isEmpty()) throw new IllegalStateException("Ingredients are defined but not used in pattern for recipe " + id);
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
    }
}
