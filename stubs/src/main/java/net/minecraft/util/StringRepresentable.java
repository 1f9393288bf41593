// Stand-in for Minecraft's net.minecraft.util.StringRepresentable: a value with a serialized name.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    /** A codec that writes a constant as its serialized name; an unknown name fails to decode. */
    static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
        return new Codec<>() {
            @Override
            public JsonElement toJson(E value) {
                return new JsonPrimitive(value.getSerializedName());
            }

            @Override
            public E fromJson(JsonElement json) {
                if (json != null && json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
                    String name = json.getAsString();
                    for (E value : values.get()) {
                        if (value.getSerializedName().equals(name)) {
                            return value;
                        }
                    }
                }
                throw new IllegalArgumentException("Unknown element name: " + json);
            }
        };
    }
}
