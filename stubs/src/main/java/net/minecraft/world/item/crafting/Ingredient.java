// Stand-in for Minecraft's net.minecraft.world.item.crafting.Ingredient: what a recipe slot accepts: items or an item tag.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of(), List.of());

    private final List<Item> items;
    private final List<TagKey<Item>> tags;

    private Ingredient(List<Item> items, List<TagKey<Item>> tags) {
        this.items = items;
        this.tags = tags;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).filter(i -> i != Items.AIR).toList(), List.of());
    }

    public static Ingredient of(ItemStack... stacks) {
        return new Ingredient(Arrays.stream(stacks).filter(s -> !s.isEmpty()).map(ItemStack::getItem).toList(), List.of());
    }

    public static Ingredient of(TagKey<Item> tag) { return new Ingredient(List.of(), List.of(tag)); }

    /** Reads the recipe-file form: {"item": id}, {"tag": id}, or an array of those. */
    public static Ingredient fromJson(JsonElement json) {
        List<Item> items = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        List<JsonElement> parts = new ArrayList<>();
        if (json.isJsonArray()) json.getAsJsonArray().forEach(parts::add);
        else parts.add(json);
        for (JsonElement part : parts) {
            JsonObject o = part.getAsJsonObject();
            if (o.has("item")) {
                Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(o.get("item").getAsString()));
                if (item != null) items.add(item);
            } else if (o.has("tag")) {
                tags.add(TagKey.create(Registries.ITEM, ResourceLocation.parse(o.get("tag").getAsString())));
            } else {
                throw new IllegalArgumentException("An ingredient needs an item or a tag: " + o);
            }
        }
        return new Ingredient(List.copyOf(items), List.copyOf(tags));
    }

    /** The recipe-file form of this ingredient. */
    public JsonElement toJson() {
        List<JsonObject> parts = new ArrayList<>();
        for (Item item : items) {
            JsonObject o = new JsonObject();
            o.addProperty("item", BuiltInRegistries.ITEM.getKey(item).toString());
            parts.add(o);
        }
        for (TagKey<Item> tag : tags) {
            JsonObject o = new JsonObject();
            o.addProperty("tag", tag.location().toString());
            parts.add(o);
        }
        if (parts.size() == 1) return parts.get(0);
        JsonArray array = new JsonArray();
        parts.forEach(array::add);
        return array;
    }

    @Override
    public boolean test(ItemStack stack) {
        // A null stack matches the empty ingredient here, while Minecraft's Ingredient returns
        // false for null.
        if (stack == null || stack.isEmpty()) return isEmpty();
        if (items.contains(stack.getItem())) return true;
        for (TagKey<Item> tag : tags) if (stack.is(tag)) return true;
        return false;
    }

    /** One stack of every item the ingredient accepts (tag members included). */
    public ItemStack[] getItems() {
        List<ItemStack> stacks = new ArrayList<>();
        for (Item item : items) stacks.add(new ItemStack(item));
        for (TagKey<Item> tag : tags) {
            for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
                if (tag.contains(id)) stacks.add(new ItemStack(BuiltInRegistries.ITEM.get(id)));
            }
        }
        return stacks.toArray(ItemStack[]::new);
    }

    public boolean isEmpty() { return items.isEmpty() && tags.isEmpty(); }
}
