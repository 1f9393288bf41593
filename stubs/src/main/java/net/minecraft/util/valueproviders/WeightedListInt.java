// Stand-in for Minecraft's net.minecraft.util.valueproviders.WeightedListInt: an int from one of several providers, picked by weight.
package net.minecraft.util.valueproviders;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.util.random.WeightedEntry;

/**
 * Unlike Minecraft's WeightedListInt, this stub cannot sample a value; it only reports bounds and
 * writes JSON.
 */
public class WeightedListInt extends IntProvider {
    private final SimpleWeightedRandomList<IntProvider> distribution;

    public WeightedListInt(SimpleWeightedRandomList<IntProvider> distribution) {
        if (distribution.isEmpty()) throw new IllegalArgumentException("Weighted list of int providers is empty");
        this.distribution = distribution;
    }

    @Override
    public int getMinValue() {
        return distribution.unwrap().stream().mapToInt(e -> e.data().getMinValue()).min().orElseThrow();
    }

    @Override
    public int getMaxValue() {
        return distribution.unwrap().stream().mapToInt(e -> e.data().getMaxValue()).max().orElseThrow();
    }

    @Override
    public JsonElement toJson() {
        JsonArray entries = new JsonArray();
        for (WeightedEntry.Wrapper<IntProvider> entry : distribution.unwrap()) {
            JsonObject e = new JsonObject();
            e.add("data", entry.data().toJson());
            e.addProperty("weight", entry.weight());
            entries.add(e);
        }
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:weighted_list");
        json.add("distribution", entries);
        return json;
    }
}
