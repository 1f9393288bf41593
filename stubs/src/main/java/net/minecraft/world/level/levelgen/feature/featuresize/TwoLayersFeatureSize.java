// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize: free space in a lower and an upper layer.
package net.minecraft.world.level.levelgen.feature.featuresize;

import com.google.gson.JsonObject;
import java.util.OptionalInt;

/** Up to {@code limit} blocks above the ground the trunk needs {@code lowerSize} free blocks around it, above that {@code upperSize}. */
public class TwoLayersFeatureSize extends FeatureSize {
    private final int limit;
    private final int lowerSize;
    private final int upperSize;

    public TwoLayersFeatureSize(int limit, int lowerSize, int upperSize) {
        this(limit, lowerSize, upperSize, OptionalInt.empty());
    }

    public TwoLayersFeatureSize(int limit, int lowerSize, int upperSize, OptionalInt minClippedHeight) {
        super(minClippedHeight);
        this.limit = limit;
        this.lowerSize = lowerSize;
        this.upperSize = upperSize;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:two_layers_feature_size");
        json.addProperty("limit", limit);
        json.addProperty("lower_size", lowerSize);
        json.addProperty("upper_size", upperSize);
        for (var e : super.toJson().entrySet()) json.add(e.getKey(), e.getValue());
        return json;
    }
}
