// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration: how a tree is built: blocks, trunk, foliage, size.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.featuresize.FeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;

public class TreeConfiguration implements FeatureConfiguration {
    public final BlockStateProvider trunkProvider;
    public final TrunkPlacer trunkPlacer;
    public final BlockStateProvider foliageProvider;
    public final FoliagePlacer foliagePlacer;
    public final BlockStateProvider dirtProvider;
    public final FeatureSize minimumSize;
    public final boolean ignoreVines;
    public final boolean forceDirt;

    protected TreeConfiguration(BlockStateProvider trunkProvider, TrunkPlacer trunkPlacer, BlockStateProvider foliageProvider,
            FoliagePlacer foliagePlacer, BlockStateProvider dirtProvider, FeatureSize minimumSize, boolean ignoreVines, boolean forceDirt) {
        this.trunkProvider = trunkProvider;
        this.trunkPlacer = trunkPlacer;
        this.foliageProvider = foliageProvider;
        this.foliagePlacer = foliagePlacer;
        this.dirtProvider = dirtProvider;
        this.minimumSize = minimumSize;
        this.ignoreVines = ignoreVines;
        this.forceDirt = forceDirt;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        // Decorators are always written as an empty list, since this stub's builder has no way to
        // add them; Minecraft's builder takes a list of tree decorators, which is written here.
        json.add("decorators", new JsonArray());
        json.add("dirt_provider", dirtProvider.toJson());
        json.add("foliage_placer", foliagePlacer.toJson());
        json.add("foliage_provider", foliageProvider.toJson());
        json.addProperty("force_dirt", forceDirt);
        json.addProperty("ignore_vines", ignoreVines);
        json.add("minimum_size", minimumSize.toJson());
        json.add("trunk_placer", trunkPlacer.toJson());
        json.add("trunk_provider", trunkProvider.toJson());
        return json;
    }

    /** Starts from the trunk and foliage; the tree stands on dirt unless {@link #dirt} says otherwise. */
    public static class TreeConfigurationBuilder {
        public final BlockStateProvider trunkProvider;
        private final TrunkPlacer trunkPlacer;
        public final BlockStateProvider foliageProvider;
        private final FoliagePlacer foliagePlacer;
        private BlockStateProvider dirtProvider;
        private final FeatureSize minimumSize;
        private boolean ignoreVines;
        private boolean forceDirt;

        public TreeConfigurationBuilder(BlockStateProvider trunkProvider, TrunkPlacer trunkPlacer, BlockStateProvider foliageProvider,
                FoliagePlacer foliagePlacer, FeatureSize minimumSize) {
            this.trunkProvider = trunkProvider;
            this.trunkPlacer = trunkPlacer;
            this.foliageProvider = foliageProvider;
            this.foliagePlacer = foliagePlacer;
            this.dirtProvider = BlockStateProvider.simple(Blocks.DIRT);
            this.minimumSize = minimumSize;
        }

        public TreeConfigurationBuilder dirt(BlockStateProvider dirtProvider) {
            this.dirtProvider = dirtProvider;
            return this;
        }

        public TreeConfigurationBuilder ignoreVines() {
            this.ignoreVines = true;
            return this;
        }

        public TreeConfigurationBuilder forceDirt() {
            this.forceDirt = true;
            return this;
        }

        public TreeConfiguration build() {
            return new TreeConfiguration(trunkProvider, trunkPlacer, foliageProvider, foliagePlacer, dirtProvider, minimumSize, ignoreVines, forceDirt);
        }
    }
}
