// Stand-in for Minecraft's net.minecraft.data.recipes.SimpleCookingRecipeBuilder: builds a furnace (smelting, blasting, smoking) recipe.
package net.minecraft.data.recipes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public class SimpleCookingRecipeBuilder implements RecipeBuilder {
    private final String type;
    private final RecipeCategory category;
    private final Item result;
    private final JsonElement ingredient;
    private final float experience;
    private final int cookingTime;
    private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
    @Nullable
    private String group;

    private SimpleCookingRecipeBuilder(String type, RecipeCategory category, ItemLike result, Ingredient ingredient, float experience, int cookingTime) {
        this.type = type;
        this.category = category;
        this.result = result.asItem();
        this.ingredient = RecipeJson.ingredient(ingredient);
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    /** A furnace recipe: {@code cookingTime} ticks, {@code experience} per item. */
    public static SimpleCookingRecipeBuilder smelting(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience, int cookingTime) {
        return new SimpleCookingRecipeBuilder("minecraft:smelting", category, result, ingredient, experience, cookingTime);
    }

    public static SimpleCookingRecipeBuilder blasting(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience, int cookingTime) {
        return new SimpleCookingRecipeBuilder("minecraft:blasting", category, result, ingredient, experience, cookingTime);
    }

    public static SimpleCookingRecipeBuilder smoking(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience, int cookingTime) {
        return new SimpleCookingRecipeBuilder("minecraft:smoking", category, result, ingredient, experience, cookingTime);
    }

    @Override
    public SimpleCookingRecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        criteria.put(name, criterion);
        return this;
    }

    @Override
    public SimpleCookingRecipeBuilder group(@Nullable String groupName) {
        this.group = groupName;
        return this;
    }

    @Override
    public Item getResult() { return result; }

    @Override
    public void save(RecipeOutput output, ResourceLocation id) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        // This stub picks the book tab by the smelting rule for all three types, unlike Minecraft.
        // There, blasting gives blocks for a block item and misc otherwise, never food, and
        // smoking always gives food. So a smoked result that is neither food nor a block is misc
        // here but food in Minecraft.
        json.addProperty("category", RecipeJson.cookingCategory(result));
        if (group != null && !group.isEmpty()) json.addProperty("group", group);
        json.add("ingredient", ingredient.deepCopy());
        json.add("result", RecipeJson.result(result, 1));
        json.addProperty("experience", experience);
        json.addProperty("cookingtime", cookingTime);
        output.accept(id, json, RecipeJson.advancement(output, id, category, criteria));
    }
}
