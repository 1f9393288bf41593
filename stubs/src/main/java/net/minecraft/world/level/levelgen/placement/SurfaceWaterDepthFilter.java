// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.SurfaceWaterDepthFilter: drops tries under deeper water than allowed.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;

public class SurfaceWaterDepthFilter extends PlacementModifier {
    private final int maxWaterDepth;

    private SurfaceWaterDepthFilter(int maxWaterDepth) { this.maxWaterDepth = maxWaterDepth; }

    public static SurfaceWaterDepthFilter forMaxDepth(int maxWaterDepth) { return new SurfaceWaterDepthFilter(maxWaterDepth); }

    @Override
    protected String type() { return "minecraft:surface_water_depth_filter"; }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.addProperty("max_water_depth", maxWaterDepth);
        return json;
    }
}
