// Stand-in for NeoForge's net.neoforged.neoforge.client.model.generators.BlockStateProvider: writes blockstate files and the block and item models they use.
package net.neoforged.neoforge.client.model.generators;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * Blockstates go to assets/&lt;ns&gt;/blockstates/&lt;block path&gt;.json; the models made through
 * {@link #models()} and {@link #itemModels()} are written in the same run. A block's texture is
 * &lt;ns&gt;:block/&lt;block path&gt;.
 */
public abstract class BlockStateProvider implements DataProvider {
    protected final Map<Block, IGeneratedBlockState> registeredBlocks = new LinkedHashMap<>();
    private final PackOutput output;
    protected final String modid;
    private final BlockModelProvider blockModels;
    private final ItemModelProvider itemModels;

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
        this.blockModels = new BlockModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
        this.itemModels = new ItemModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
    }

    /** Names the blockstates and models, through the helpers below. */
    protected abstract void registerStatesAndModels();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        blockModels.clear();
        itemModels.clear();
        registeredBlocks.clear();
        registerStatesAndModels();
        PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        List<CompletableFuture<?>> writes = new ArrayList<>();
        registeredBlocks.forEach((block, state) -> writes.add(DataProvider.saveStable(cache, state.toJson(), paths.json(key(block)))));
        writes.add(blockModels.generateAll(cache));
        writes.add(itemModels.generateAll(cache));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    public BlockModelProvider models() { return blockModels; }

    public ItemModelProvider itemModels() { return itemModels; }

    public ResourceLocation modLoc(String name) { return ResourceLocation.fromNamespaceAndPath(modid, name); }

    public ResourceLocation mcLoc(String name) { return ResourceLocation.withDefaultNamespace(name); }

    /** The block's blockstate, to give its states models; a block has one blockstate. */
    public VariantBlockStateBuilder getVariantBuilder(Block block) {
        IGeneratedBlockState existing = registeredBlocks.get(block);
        if (existing instanceof VariantBlockStateBuilder variants) return variants;
        // NeoForge checks this with a state check and throws IllegalStateException; this stub
        // throws IllegalArgumentException for a block that already has a blockstate of another
        // kind.
        if (existing != null) throw new IllegalArgumentException("Block " + block + " already has a blockstate of another kind");
        VariantBlockStateBuilder builder = new VariantBlockStateBuilder(block);
        registeredBlocks.put(block, builder);
        return builder;
    }

    private ResourceLocation key(Block block) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        if (id == null) throw new IllegalStateException("Unregistered block " + block);
        return id;
    }

    private String name(Block block) { return key(block).getPath(); }

    public ResourceLocation blockTexture(Block block) {
        ResourceLocation id = key(block);
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), ModelProvider.BLOCK_FOLDER + "/" + id.getPath());
    }

    private ResourceLocation extend(ResourceLocation rl, String suffix) {
        return ResourceLocation.fromNamespaceAndPath(rl.getNamespace(), rl.getPath() + suffix);
    }

    /** A cube with the block's texture on every face. */
    public ModelFile cubeAll(Block block) { return models().cubeAll(name(block), blockTexture(block)); }

    public void simpleBlock(Block block) { simpleBlock(block, cubeAll(block)); }

    /** One model for every state. */
    public void simpleBlock(Block block, ModelFile model) { simpleBlock(block, new ConfiguredModel(model)); }

    public void simpleBlock(Block block, ConfiguredModel... models) { getVariantBuilder(block).setModelsForAllStates(models); }

    /** The block's item model: the given model as parent. */
    public void simpleBlockItem(Block block, ModelFile model) { itemModels().getBuilder(name(block)).parent(model); }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        simpleBlock(block, model);
        simpleBlockItem(block, model);
    }

    /** A log: the block's texture on the sides, &lt;texture&gt;_top on the ends. */
    public void logBlock(RotatedPillarBlock block) {
        axisBlock(block, blockTexture(block), extend(blockTexture(block), "_top"));
    }

    public void axisBlock(RotatedPillarBlock block) { axisBlock(block, blockTexture(block)); }

    public void axisBlock(RotatedPillarBlock block, ResourceLocation baseName) {
        axisBlock(block, extend(baseName, "_side"), extend(baseName, "_end"));
    }

    /** A column model upright and one (&lt;name&gt;_horizontal) lying along x and z. */
    public void axisBlock(RotatedPillarBlock block, ResourceLocation side, ResourceLocation end) {
        axisBlock(block, models().cubeColumn(name(block), side, end), models().cubeColumnHorizontal(name(block) + "_horizontal", side, end));
    }

    public void axisBlock(RotatedPillarBlock block, ModelFile vertical, ModelFile horizontal) {
        getVariantBuilder(block).forAllStates(state -> {
            Direction.Axis axis = state.getValue(RotatedPillarBlock.AXIS);
            return switch (axis) {
                case Y -> ConfiguredModel.builder().modelFile(vertical).build();
                case Z -> ConfiguredModel.builder().modelFile(horizontal).rotationX(90).build();
                case X -> ConfiguredModel.builder().modelFile(horizontal).rotationX(90).rotationY(90).build();
            };
        });
    }

    @Override
    public String getName() {
        return "Block States: " + modid;
    }
}
