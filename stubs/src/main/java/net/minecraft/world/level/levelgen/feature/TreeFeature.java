// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.TreeFeature: the feature that grows a tree.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

public class TreeFeature extends Feature<TreeConfiguration> {
}
