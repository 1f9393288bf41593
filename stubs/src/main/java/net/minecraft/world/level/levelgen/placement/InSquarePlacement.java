// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.InSquarePlacement: moves each try to a random spot in the chunk.
package net.minecraft.world.level.levelgen.placement;

public class InSquarePlacement extends PlacementModifier {
    private static final InSquarePlacement INSTANCE = new InSquarePlacement();

    public static InSquarePlacement spread() { return INSTANCE; }

    @Override
    protected String type() { return "minecraft:in_square"; }
}
