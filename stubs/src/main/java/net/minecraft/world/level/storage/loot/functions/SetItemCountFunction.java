// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.functions.SetItemCountFunction: sets (or adds to) a drop's count.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public record SetItemCountFunction(NumberProvider value, boolean add) implements LootItemFunction {
    public static LootItemFunction.Builder setCount(NumberProvider value) { return setCount(value, false); }

    /**
     * Unlike Minecraft's conditional builder, this one takes no conditions, and the function never
     * changes a stack.
     */
    public static LootItemFunction.Builder setCount(NumberProvider value, boolean add) {
        return () -> new SetItemCountFunction(value, add);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("function", "minecraft:set_count");
        json.add("count", value.toJson());
        json.addProperty("add", add);
        return json;
    }
}
