// Stand-in for Minecraft's net.minecraft.util.valueproviders.ConstantInt: always the same int.
package net.minecraft.util.valueproviders;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public class ConstantInt extends IntProvider {
    private final int value;

    private ConstantInt(int value) { this.value = value; }

    public static ConstantInt of(int value) { return new ConstantInt(value); }

    public int getValue() { return value; }

    @Override public int getMinValue() { return value; }

    @Override public int getMaxValue() { return value; }

    /** A constant is written as the bare number. */
    @Override public JsonElement toJson() { return new JsonPrimitive(value); }

    @Override public String toString() { return Integer.toString(value); }
}
