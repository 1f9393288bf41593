// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.trunkplacers.StraightTrunkPlacer: a straight upright trunk.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

public class StraightTrunkPlacer extends TrunkPlacer {
    public StraightTrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    @Override
    protected String type() { return "minecraft:straight_trunk_placer"; }
}
