// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.entries.LootItem: a pool entry that drops an item.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem extends LootPoolSingletonContainer {
    private final Item item;

    LootItem(Item item, int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, quality, conditions, functions);
        this.item = item;
    }

    public static LootPoolSingletonContainer.Builder<?> lootTableItem(ItemLike item) {
        Item it = item.asItem();
        return simpleBuilder((weight, quality, conditions, functions) -> new LootItem(it, weight, quality, conditions, functions));
    }

    @Override
    protected String type() { return "minecraft:item"; }

    @Override
    public JsonObject toJson() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        // Minecraft's item registry has a default key, so its getKey returns that key rather than
        // null for an unregistered item, and the item never reaches this throw there.
        if (id == null) throw new IllegalStateException("Unregistered item " + item);
        JsonObject json = super.toJson();
        json.addProperty("name", id.toString());
        return json;
    }
}
