// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.HeightmapPlacement: moves each try up or down to a heightmap's surface.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;
import net.minecraft.world.level.levelgen.Heightmap;

public class HeightmapPlacement extends PlacementModifier {
    private final Heightmap.Types heightmap;

    private HeightmapPlacement(Heightmap.Types heightmap) { this.heightmap = heightmap; }

    public static HeightmapPlacement onHeightmap(Heightmap.Types heightmap) { return new HeightmapPlacement(heightmap); }

    @Override
    protected String type() { return "minecraft:heightmap"; }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.addProperty("heightmap", heightmap.name());
        return json;
    }
}
