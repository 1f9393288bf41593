// Stand-in for Minecraft's net.minecraft.advancements.critereon.InventoryChangeTrigger: the criterion "has these items in the inventory".
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger {
    public static final ResourceLocation ID = ResourceLocation.withDefaultNamespace("inventory_changed");

    /**
     * Each entry of {@code items} is an item id, or a "#"-prefixed item tag id; the criterion
     * passes once the inventory holds a match for every entry.
     */
    public record TriggerInstance(List<String> items) implements CriterionTriggerInstance {
        public static Criterion<TriggerInstance> hasItems(ItemLike... items) {
            List<String> ids = new ArrayList<>();
            for (ItemLike item : items) {
                Item it = item.asItem();
                ResourceLocation id = BuiltInRegistries.ITEM.getKey(it);
                if (id == null) throw new IllegalStateException("Unregistered item " + it);
                ids.add(id.toString());
            }
            return new Criterion<>(ID, new TriggerInstance(List.copyOf(ids)));
        }

        /** Stand-in for hasItems(ItemPredicate.Builder.item().of(tag)): any item of the tag. */
        public static Criterion<TriggerInstance> hasItems(TagKey<Item> tag) {
            return new Criterion<>(ID, new TriggerInstance(List.of("#" + tag.location())));
        }

        @Override
        public JsonObject toJson() {
            JsonArray list = new JsonArray();
            for (String id : items) {
                JsonObject predicate = new JsonObject();
                predicate.addProperty("items", id);
                list.add(predicate);
            }
            JsonObject json = new JsonObject();
            json.add("items", list);
            return json;
        }
    }
}
