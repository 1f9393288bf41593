// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.CountPlacement: tries a feature a number of times per chunk.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;

public class CountPlacement extends PlacementModifier {
    private final IntProvider count;

    private CountPlacement(IntProvider count) { this.count = count; }

    public static CountPlacement of(IntProvider count) { return new CountPlacement(count); }

    /**
     * No range check on the count here; Minecraft's codec accepts only 0 to 256.
     */
    public static CountPlacement of(int count) { return of(ConstantInt.of(count)); }

    @Override
    protected String type() { return "minecraft:count"; }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.add("count", count.toJson());
        return json;
    }
}
