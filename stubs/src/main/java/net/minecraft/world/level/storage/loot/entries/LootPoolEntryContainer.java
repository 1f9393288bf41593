// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer: an entry of a loot pool.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
    protected final List<LootItemCondition> conditions;

    protected LootPoolEntryContainer(List<LootItemCondition> conditions) { this.conditions = List.copyOf(conditions); }

    /** The entry's type id. */
    protected abstract String type();

    /** Stand-in: this entry as a loot table file writes it; subclasses add their fields. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", type());
        if (!conditions.isEmpty()) {
            JsonArray list = new JsonArray();
            for (LootItemCondition condition : conditions) list.add(condition.toJson());
            json.add("conditions", list);
        }
        return json;
    }

    public abstract static class Builder<T extends Builder<T>> implements ConditionUserBuilder<T> {
        private final List<LootItemCondition> conditions = new ArrayList<>();

        protected abstract T getThis();

        @Override
        public T when(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return getThis();
        }

        @Override
        public final T unwrap() { return getThis(); }

        protected List<LootItemCondition> getConditions() { return conditions; }

        /** This entry, or else (when its conditions fail) the other one. */
        public AlternativesEntry.Builder otherwise(Builder<?> other) {
            return new AlternativesEntry.Builder(this, other);
        }

        public abstract LootPoolEntryContainer build();
    }
}
