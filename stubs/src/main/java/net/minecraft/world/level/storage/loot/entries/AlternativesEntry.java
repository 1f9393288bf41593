// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.entries.AlternativesEntry: the first of its children whose conditions pass.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class AlternativesEntry extends LootPoolEntryContainer {
    private final List<LootPoolEntryContainer> children;

    AlternativesEntry(List<LootPoolEntryContainer> children, List<LootItemCondition> conditions) {
        super(conditions);
        this.children = List.copyOf(children);
    }

    public static Builder alternatives(LootPoolEntryContainer.Builder<?>... children) { return new Builder(children); }

    @Override
    protected String type() { return "minecraft:alternatives"; }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        JsonArray list = new JsonArray();
        for (LootPoolEntryContainer child : children) list.add(child.toJson());
        json.add("children", list);
        return json;
    }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final List<LootPoolEntryContainer.Builder<?>> children = new ArrayList<>();

        public Builder(LootPoolEntryContainer.Builder<?>... children) { this.children.addAll(List.of(children)); }

        @Override
        protected Builder getThis() { return this; }

        @Override
        public Builder otherwise(LootPoolEntryContainer.Builder<?> other) {
            children.add(other);
            return this;
        }

        @Override
        public LootPoolEntryContainer build() {
            List<LootPoolEntryContainer> built = new ArrayList<>();
            for (LootPoolEntryContainer.Builder<?> child : children) built.add(child.build());
            return new AlternativesEntry(built, getConditions());
        }
    }
}
