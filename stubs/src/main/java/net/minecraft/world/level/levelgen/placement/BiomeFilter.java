// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.BiomeFilter: keeps only tries in a biome that has the feature.
package net.minecraft.world.level.levelgen.placement;

public class BiomeFilter extends PlacementModifier {
    private static final BiomeFilter INSTANCE = new BiomeFilter();

    public static BiomeFilter biome() { return INSTANCE; }

    @Override
    protected String type() { return "minecraft:biome"; }
}
