// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootTable: what a block, mob or chest drops, as pools of entries.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public class LootTable {
    private final LootContextParamSet paramSet;
    private final Optional<ResourceLocation> randomSequence;
    private final List<LootPool> pools;
    private final List<LootItemFunction> functions;

    LootTable(LootContextParamSet paramSet, Optional<ResourceLocation> randomSequence, List<LootPool> pools, List<LootItemFunction> functions) {
        this.paramSet = paramSet;
        this.randomSequence = randomSequence;
        this.pools = List.copyOf(pools);
        this.functions = List.copyOf(functions);
    }

    public static Builder lootTable() { return new Builder(); }

    public LootContextParamSet getParamSet() { return paramSet; }

    /** Stand-in: this table as data/&lt;ns&gt;/loot_table/&lt;path&gt;.json holds it. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        ResourceLocation type = LootContextParamSets.REGISTRY.inverse().get(paramSet);
        if (type != null) json.addProperty("type", type.toString());
        if (!pools.isEmpty()) {
            JsonArray list = new JsonArray();
            for (LootPool pool : pools) list.add(pool.toJson());
            json.add("pools", list);
        }
        if (!functions.isEmpty()) {
            JsonArray list = new JsonArray();
            for (LootItemFunction function : functions) list.add(function.toJson());
            json.add("functions", list);
        }
        randomSequence.ifPresent(id -> json.addProperty("random_sequence", id.toString()));
        return json;
    }

    public static class Builder implements FunctionUserBuilder<Builder> {
        private final List<LootPool> pools = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();
        private LootContextParamSet paramSet = LootContextParamSets.ALL_PARAMS;
        private Optional<ResourceLocation> randomSequence = Optional.empty();

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public Builder setParamSet(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public Builder setRandomSequence(ResourceLocation randomSequence) {
            this.randomSequence = Optional.of(randomSequence);
            return this;
        }

        @Override
        public Builder apply(LootItemFunction.Builder function) {
            functions.add(function.build());
            return this;
        }

        @Override
        public Builder unwrap() { return this; }

        public LootTable build() { return new LootTable(paramSet, randomSequence, pools, functions); }
    }
}
