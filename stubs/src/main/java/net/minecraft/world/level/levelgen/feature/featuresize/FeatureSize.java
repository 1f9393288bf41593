// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.featuresize.FeatureSize: the free space a tree needs around its trunk.
package net.minecraft.world.level.levelgen.feature.featuresize;

import com.google.gson.JsonObject;
import java.util.OptionalInt;

public abstract class FeatureSize {
    protected final OptionalInt minClippedHeight;

    public FeatureSize(OptionalInt minClippedHeight) { this.minClippedHeight = minClippedHeight; }

    /** Stand-in: this size as a data pack writes it. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        minClippedHeight.ifPresent(h -> json.addProperty("min_clipped_height", h));
        return json;
    }
}
