// Stand-in for Minecraft's net.minecraft.world.level.block.grower.TreeGrower: which configured tree a sapling grows into.
package net.minecraft.world.level.block.grower;

import java.util.Optional;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/**
 * Names its trees by configured-feature key. The stand-in does not place world-generation
 * features, so a grower names a tree but does not build one.
 */
public final class TreeGrower {
    public static final TreeGrower OAK = new TreeGrower("oak", Optional.empty(),
            Optional.of(ResourceKey.create(Registries.CONFIGURED_FEATURE, ResourceLocation.withDefaultNamespace("oak"))), Optional.empty());

    private final String name;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers;

    public TreeGrower(String name, Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree,
                      Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers) {
        this.name = name;
        this.megaTree = megaTree;
        this.tree = tree;
        this.flowers = flowers;
    }

    public String name() { return name; }
    public Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree() { return megaTree; }
    public Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree() { return tree; }
    public Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers() { return flowers; }

    @Override public String toString() { return name; }
}
