// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer: how a tree's trunk grows, and how tall.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

import com.google.gson.JsonObject;

/** A trunk is baseHeight plus up to heightRandA plus up to heightRandB blocks tall. */
public abstract class TrunkPlacer {
    protected final int baseHeight;
    protected final int heightRandA;
    protected final int heightRandB;

    public TrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        this.baseHeight = baseHeight;
        this.heightRandA = heightRandA;
        this.heightRandB = heightRandB;
    }

    /** The placer's type id. */
    protected abstract String type();

    /** Stand-in: this placer as a data pack writes it. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", type());
        json.addProperty("base_height", baseHeight);
        json.addProperty("height_rand_a", heightRandA);
        json.addProperty("height_rand_b", heightRandB);
        return json;
    }
}
