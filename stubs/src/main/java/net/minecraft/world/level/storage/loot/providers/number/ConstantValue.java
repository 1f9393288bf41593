// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.providers.number.ConstantValue: a fixed number in a loot table.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public record ConstantValue(float value) implements NumberProvider {
    public static ConstantValue exactly(float value) { return new ConstantValue(value); }

    /** A constant is written as the bare number. */
    @Override
    public JsonElement toJson() { return new JsonPrimitive(value); }
}
