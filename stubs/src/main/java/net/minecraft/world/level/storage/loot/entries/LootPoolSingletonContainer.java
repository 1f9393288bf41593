// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer: a pool entry that drops one thing, with weight and functions.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    public static final int DEFAULT_WEIGHT = 1;
    public static final int DEFAULT_QUALITY = 0;
    protected final int weight;
    protected final int quality;
    protected final List<LootItemFunction> functions;

    protected LootPoolSingletonContainer(int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(conditions);
        this.weight = weight;
        this.quality = quality;
        this.functions = List.copyOf(functions);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        if (weight != DEFAULT_WEIGHT) json.addProperty("weight", weight);
        if (quality != DEFAULT_QUALITY) json.addProperty("quality", quality);
        if (!functions.isEmpty()) {
            JsonArray list = new JsonArray();
            for (LootItemFunction function : functions) list.add(function.toJson());
            json.add("functions", list);
        }
        return json;
    }

    /** A builder for an entry made from the common fields alone. */
    protected static Builder<?> simpleBuilder(EntryConstructor constructor) { return new DummyBuilder(constructor); }

    /** Makes the entry from its weight, quality, conditions and functions. */
    @FunctionalInterface
    protected interface EntryConstructor {
        LootPoolSingletonContainer build(int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions);
    }

    static final class DummyBuilder extends Builder<DummyBuilder> {
        private final EntryConstructor constructor;

        DummyBuilder(EntryConstructor constructor) { this.constructor = constructor; }

        @Override
        protected DummyBuilder getThis() { return this; }

        @Override
        public LootPoolEntryContainer build() { return constructor.build(weight, quality, getConditions(), getFunctions()); }
    }

    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> implements FunctionUserBuilder<T> {
        protected int weight = DEFAULT_WEIGHT;
        protected int quality = DEFAULT_QUALITY;
        private final List<LootItemFunction> functions = new ArrayList<>();

        @Override
        public T apply(LootItemFunction.Builder function) {
            functions.add(function.build());
            return getThis();
        }

        protected List<LootItemFunction> getFunctions() { return functions; }

        public T setWeight(int weight) {
            this.weight = weight;
            return getThis();
        }

        public T setQuality(int quality) {
            this.quality = quality;
            return getThis();
        }
    }
}
