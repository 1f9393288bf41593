// Stand-in for Mojang DataFixerUpper's com.mojang.serialization.Codec: converts values to and from JSON.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * A two-way conversion between values and Gson JSON. Decoding input of the wrong shape throws
 * IllegalArgumentException. Decoded lists and maps are unmodifiable.
 */
public interface Codec<A> {
    /**
     * DataFixerUpper's codecs encode and decode through DynamicOps and report bad input as an
     * error DataResult; this stub works only on Gson JSON, through toJson and fromJson, and throws
     * IllegalArgumentException instead, so callers relying on results must catch exceptions.
     */
    Codec<Integer> INT = primitive("int", JsonPrimitive::new, json -> {
        requireNumber(json);
        return json.getAsInt();
    });
    Codec<Long> LONG = primitive("long", JsonPrimitive::new, json -> {
        requireNumber(json);
        return json.getAsLong();
    });
    Codec<Boolean> BOOL = primitive("bool", JsonPrimitive::new, json -> {
        if (!json.getAsJsonPrimitive().isBoolean()) {
            throw new IllegalArgumentException("Not a boolean: " + json);
        }
        return json.getAsBoolean();
    });
    Codec<String> STRING = primitive("string", JsonPrimitive::new, json -> {
        if (!json.getAsJsonPrimitive().isString()) {
            throw new IllegalArgumentException("Not a string: " + json);
        }
        return json.getAsString();
    });

    /** Encodes a value as JSON. */
    JsonElement toJson(A value);

    /** Decodes a value from JSON; throws IllegalArgumentException if the JSON does not fit. */
    A fromJson(JsonElement json);

    /** A JSON array of this codec's values. */
    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return new Codec<>() {
            @Override
            public JsonElement toJson(List<A> values) {
                JsonArray array = new JsonArray();
                for (A value : values) {
                    array.add(element.toJson(value));
                }
                return array;
            }

            @Override
            public List<A> fromJson(JsonElement json) {
                if (json == null || !json.isJsonArray()) {
                    throw new IllegalArgumentException("Not a list: " + json);
                }
                List<A> values = new ArrayList<>();
                for (JsonElement item : json.getAsJsonArray()) {
                    values.add(element.fromJson(item));
                }
                return Collections.unmodifiableList(values);
            }
        };
    }

    /** A JSON object; each key is encoded by keyCodec, which must give a string. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return new Codec<>() {
            @Override
            public JsonElement toJson(Map<K, V> map) {
                JsonObject object = new JsonObject();
                map.forEach((key, value) -> {
                    JsonElement keyJson = keyCodec.toJson(key);
                    if (!keyJson.isJsonPrimitive() || !keyJson.getAsJsonPrimitive().isString()) {
                        throw new IllegalArgumentException("Map key is not a string: " + keyJson);
                    }
                    object.add(keyJson.getAsString(), elementCodec.toJson(value));
                });
                return object;
            }

            @Override
            public Map<K, V> fromJson(JsonElement json) {
                if (json == null || !json.isJsonObject()) {
                    throw new IllegalArgumentException("Not a map: " + json);
                }
                Map<K, V> map = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    map.put(keyCodec.fromJson(new JsonPrimitive(entry.getKey())), elementCodec.fromJson(entry.getValue()));
                }
                return Collections.unmodifiableMap(map);
            }
        };
    }

    private static <A> Codec<A> primitive(String name, Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement toJson(A value) {
                return encoder.apply(value);
            }

            @Override
            public A fromJson(JsonElement json) {
                if (json == null || !json.isJsonPrimitive()) {
                    throw new IllegalArgumentException("Not a " + name + ": " + json);
                }
                return decoder.apply(json);
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }

    private static void requireNumber(JsonElement json) {
        if (!json.getAsJsonPrimitive().isNumber()) {
            throw new IllegalArgumentException("Not a number: " + json);
        }
    }
}
