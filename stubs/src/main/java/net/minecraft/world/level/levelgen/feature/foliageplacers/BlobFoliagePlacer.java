// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.foliageplacers.BlobFoliagePlacer: a round blob of leaves, as on oaks.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import com.google.gson.JsonObject;
import net.minecraft.util.valueproviders.IntProvider;

public class BlobFoliagePlacer extends FoliagePlacer {
    protected final int height;

    public BlobFoliagePlacer(IntProvider radius, IntProvider offset, int height) {
        super(radius, offset);
        this.height = height;
    }

    @Override
    protected String type() { return "minecraft:blob_foliage_placer"; }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        // Height is written unchecked; Minecraft's codec accepts only 0 to 16.
        json.addProperty("height", height);
        return json;
    }
}
