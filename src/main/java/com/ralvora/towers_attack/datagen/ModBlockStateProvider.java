/*
 * Generates the blockstate, block model and block item model JSON for the mod's blocks at
 * data-generation time, under the gimrstowerattack namespace. registerStatesAndModels calls the
 * inherited NeoForge helpers directly for logs, wood, the shop block and the altar, and calls the
 * private helpers below for planks, leaves, saplings and item models. The three crops share one
 * pattern: each age gets its own model, and cropStage groups the ages onto four textures.
 */
package com.ralvora.towers_attack.datagen;

import com.ralvora.towers_attack.block.ModBlocks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.client.model.generators.ConfiguredModel;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredBlock;

public class ModBlockStateProvider extends BlockStateProvider {
    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper)
    {
        // The mod id given here is the namespace that modLoc and blockTexture resolve against, so
        // it must match the hard-coded "gimrstowerattack:" prefix in blockItem.
        super(output, "gimrstowerattack", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // logBlock builds a model from the block's side texture and its "_top" texture but writes
        // no item model, which is why blockItem is called for these blocks further down.
        logBlock((RotatedPillarBlock) ModBlocks.PEACH_LOG.get());
        // Wood passes the log's side texture as both side and end, so every face shows bark.
        axisBlock((RotatedPillarBlock) ModBlocks.PEACH_WOOD.get(), blockTexture(ModBlocks.PEACH_LOG.get()), blockTexture(ModBlocks.PEACH_LOG.get()));

        logBlock((RotatedPillarBlock) ModBlocks.STRIPPED_PEACH_LOG.get());
        axisBlock((RotatedPillarBlock) ModBlocks.STRIPPED_PEACH_WOOD.get(), blockTexture(ModBlocks.STRIPPED_PEACH_LOG.get()), blockTexture(ModBlocks.STRIPPED_PEACH_LOG.get()));

        simpleBlockWithItem(ModBlocks.SHOP_BLOCK.get(), models().cubeAll("shop_block", modLoc("block/shop_block")));
        simpleBlockWithItem(ModBlocks.SEAL_ALTAR.get(), models().cubeBottomTop("seal_altar",
                modLoc("block/seal_altar_side"), modLoc("block/seal_altar_bottom"),
                modLoc("block/seal_altar_top")));

        // Each call writes an item model that only points at the block model generated above. The
        // reference is not checked for existence, so the registry path must match that model's
        // name.
        blockItem(ModBlocks.PEACH_LOG);
        blockItem(ModBlocks.STRIPPED_PEACH_LOG);
        blockItem(ModBlocks.PEACH_WOOD);
        blockItem(ModBlocks.STRIPPED_PEACH_WOOD);

        blockWithItem(ModBlocks.PEACH_PLANKS);

        leavesBlock(ModBlocks.PEACH_LEAVES);

        // Saplings get only a block model here; their flat item models come from
        // ModItemModelProvider.saplingItem.
        saplingBlock(ModBlocks.PEACH_SAPLING);

        logBlock((RotatedPillarBlock) ModBlocks.CINNAMON_LOG.get());
        axisBlock((RotatedPillarBlock) ModBlocks.CINNAMON_WOOD.get(), blockTexture(ModBlocks.CINNAMON_LOG.get()), blockTexture(ModBlocks.CINNAMON_LOG.get()));

        logBlock((RotatedPillarBlock) ModBlocks.STRIPPED_CINNAMON_LOG.get());
        axisBlock((RotatedPillarBlock) ModBlocks.STRIPPED_CINNAMON_WOOD.get(), blockTexture(ModBlocks.STRIPPED_CINNAMON_LOG.get()), blockTexture(ModBlocks.STRIPPED_CINNAMON_LOG.get()));

        blockItem(ModBlocks.CINNAMON_LOG);
        blockItem(ModBlocks.STRIPPED_CINNAMON_LOG);
        blockItem(ModBlocks.CINNAMON_WOOD);
        blockItem(ModBlocks.STRIPPED_CINNAMON_WOOD);

        blockWithItem(ModBlocks.CINNAMON_PLANKS);

        leavesBlock(ModBlocks.CINNAMON_LEAVES);

        saplingBlock(ModBlocks.CINNAMON_SAPLING);

        // forAllStates runs the lambda once per state, so each age gets its own model named by age
        // while textures follow the grouped stage: age 5 gives model tea_plant_stage5 with texture
        // tea_plant_stage2. The block must have CropBlock.AGE, or getValue throws. The crop parent
        // and the cutout render type keep transparent pixels clear.
        getVariantBuilder(ModBlocks.TEA_PLANT.get()).forAllStates(state -> {
            int age = state.getValue(CropBlock.AGE);
            int texturestage = cropStage(age);
            return ConfiguredModel.builder()
                    .modelFile(models().withExistingParent("tea_plant_stage" + age, mcLoc("block/crop"))
                            .texture("crop", modLoc("block/tea_plant_stage" + texturestage))
                            .texture("particle", modLoc("block/tea_plant_stage" + texturestage))
                            .renderType("cutout"))
                    .build();
        });

        // Same per-age pattern as the tea plant; only the name prefix differs.
        getVariantBuilder(ModBlocks.HERB_PLANT.get()).forAllStates(state -> {
            int age = state.getValue(CropBlock.AGE);
            int texturestage = cropStage(age);
            return ConfiguredModel.builder()
                    .modelFile(models().withExistingParent("herb_plant_stage" + age, mcLoc("block/crop"))
                            .texture("crop", modLoc("block/herb_plant_stage" + texturestage))
                            .texture("particle", modLoc("block/herb_plant_stage" + texturestage))
                            .renderType("cutout"))
                    .build();
        });

        getVariantBuilder(ModBlocks.BERRY_BUSH.get()).forAllStates(state -> {
            int age = state.getValue(CropBlock.AGE);
            int texturestage = cropStage(age);
            return ConfiguredModel.builder()
                    .modelFile(models().withExistingParent("berry_bush_stage" + age, mcLoc("block/crop"))
                            .texture("crop", modLoc("block/berry_bush_stage" + texturestage))
                            .texture("particle", modLoc("block/berry_bush_stage" + texturestage))
                            .renderType("cutout"))
                    .build();
        });
    }

    // Maps vanilla crop age (0–7) to a 4-stage texture (0–3)
    private static int cropStage(int age) {
        // Ages 0–1 give 0, 2–3 give 1, 4–6 give 2, and age 7 gives 3.
        if (age < 2) return 0;
        if (age < 4) return 1;
        if (age < 7) return 2;
        return 3;
    }

    /**
     * Builds a cross model named after the block's registry path, which shows the texture on two
     * diagonal planes; no item model is written.
     */
    private void saplingBlock(DeferredBlock<Block> blockRegistryObject) {
        simpleBlock(blockRegistryObject.get(), models().cross(BuiltInRegistries.BLOCK.getKey(blockRegistryObject.get()).getPath(),
                blockTexture(blockRegistryObject.get())).renderType("cutout"));
    }

    /**
     * Leaves use the vanilla leaves parent with the block texture in its "all" slot.
     */
    private void leavesBlock(DeferredBlock<Block> blockRegistryObject) {
        simpleBlockWithItem(blockRegistryObject.get(), models().singleTexture(BuiltInRegistries.BLOCK.getKey(blockRegistryObject.get()).getPath(),
                ResourceLocation.parse("minecraft:block/leaves"), "all", blockTexture(blockRegistryObject.get())).renderType("cutout"));
    }

    private void blockWithItem(DeferredBlock<?> deferredBlock) {
        simpleBlockWithItem(deferredBlock.get(), cubeAll(deferredBlock.get()));
    }

    /**
     * The reference is built from the mod id and the registry path, so that path must equal the
     * generated block model's name.
     */
    private void blockItem(DeferredBlock<?> deferredBlock) {
        simpleBlockItem(deferredBlock.get(), new ModelFile.UncheckedModelFile("gimrstowerattack:block/" + deferredBlock.getId().getPath()));
    }

    /**
     * Like blockItem, but appends appendix to the path so the item uses a block model whose name
     * extends the block's path.
     */
    private void blockItem(DeferredBlock<?> deferredBlock, String appendix) {
        simpleBlockItem(deferredBlock.get(), new ModelFile.UncheckedModelFile("gimrstowerattack:block/" + deferredBlock.getId().getPath()
                + appendix));
    }
}
