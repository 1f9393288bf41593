// Stand-in for Minecraft's net.minecraft.data.recipes.RecipeBuilder: builds one recipe and its unlock advancement.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementRequirements;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public interface RecipeBuilder {
    /** The advancement every recipe unlock advancement hangs under. */
    ResourceLocation ROOT_RECIPE_ADVANCEMENT = ResourceLocation.withDefaultNamespace("recipes/root");

    /** The recipe unlocks once any of these criteria is met; a recipe needs at least one. */
    RecipeBuilder unlockedBy(String name, Criterion<?> criterion);

    RecipeBuilder group(@Nullable String groupName);

    Item getResult();

    void save(RecipeOutput output, ResourceLocation id);

    /** Saves under the result item's id. */
    default void save(RecipeOutput output) {
        save(output, getDefaultRecipeId(getResult()));
    }

    /** Saves under the id parsed from {@code id} (no namespace means minecraft); it must differ from the default id. */
    default void save(RecipeOutput output, String id) {
        ResourceLocation defaultId = getDefaultRecipeId(getResult());
        ResourceLocation given = ResourceLocation.parse(id);
        if (given.equals(defaultId)) {
            throw new IllegalStateException("Recipe " + id + " should remove its 'save' argument as it is equal to default one");
        }
        save(output, given);
    }

    static ResourceLocation getDefaultRecipeId(ItemLike item) {
        return RecipeJson.itemId(item);
    }
}

/** Stand-in helper shared by the recipe builders: the JSON parts recipes have in common. */
final class RecipeJson {
    private RecipeJson() {
    }

    static ResourceLocation itemId(ItemLike item) {
        Item it = item.asItem();
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(it);
        if (id == null) throw new IllegalStateException("Unregistered item " + it);
        return id;
    }

    static JsonObject item(ItemLike item) {
        JsonObject json = new JsonObject();
        json.addProperty("item", itemId(item).toString());
        return json;
    }

    static JsonObject tag(TagKey<Item> tag) {
        JsonObject json = new JsonObject();
        json.addProperty("tag", tag.location().toString());
        return json;
    }

    /** One item as {"item": id}; several as a list of them. */
    static JsonElement ingredient(Ingredient ingredient) {
        ItemStack[] stacks = ingredient.getItems();
        if (stacks.length == 0) throw new IllegalArgumentException("Empty ingredient");
        if (stacks.length == 1) return item(stacks[0].getItem());
        JsonArray list = new JsonArray();
        for (ItemStack stack : stacks) list.add(item(stack.getItem()));
        return list;
    }

    static JsonObject result(Item item, int count) {
        JsonObject json = new JsonObject();
        json.addProperty("count", count);
        json.addProperty("id", itemId(item).toString());
        return json;
    }

    /** The crafting book tab: equipment for tools and combat, else misc. */
    static String craftingCategory(RecipeCategory category) {
        return switch (category) {
            case TOOLS, COMBAT -> "equipment";
            default -> "misc";
        };
    }

    /** The unlock advancement: the recipe is known, or any of the criteria; it rewards the recipe. */
    static AdvancementHolder advancement(RecipeOutput output, ResourceLocation id, RecipeCategory category, Map<String, Criterion<?>> criteria) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        Advancement.Builder builder = output.advancement()
                .addCriterion("has_the_recipe", RecipeUnlockedTrigger.unlocked(id))
                .rewards(AdvancementRewards.Builder.recipe(id))
                .requirements(AdvancementRequirements.Strategy.OR);
        criteria.forEach(builder::addCriterion);
        return builder.build(id.withPrefix("recipes/" + category.getFolderName() + "/"));
    }

    /** The smelting book tab: food for food, blocks for blocks, else misc. */
    static String cookingCategory(Item result) {
        if (result.getDefaultInstance().has(net.minecraft.core.component.DataComponents.FOOD)) return "food";
        if (result instanceof BlockItem) return "blocks";
        return "misc";
    }
}
