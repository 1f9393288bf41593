/*
 * Writes the mod's block tag JSON, adding its blocks to vanilla tags that set which tool mines
 * them and which logs count as burnable.
 */
package com.ralvora.towers_attack.datagen;

import com.ralvora.towers_attack.block.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModBlockTagProvider extends BlockTagsProvider {
    public ModBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "gimrstowerattack", existingFileHelper);

    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Makes the pickaxe the correct tool for these blocks, which speeds mining with it and,
        // for blocks that need the correct tool, decides whether they drop.
        tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(ModBlocks.SEAL_ALTAR.get())
                .add(ModBlocks.SHOP_BLOCK.get());

        // Lists all eight peach and cinnamon log and wood variants; ModItemTagProvider repeats
        // this list for the item forms, so new logs belong in both.
        tag(BlockTags.LOGS_THAT_BURN)
                .add(ModBlocks.PEACH_LOG.get())
                .add(ModBlocks.STRIPPED_PEACH_WOOD.get())
                .add(ModBlocks.STRIPPED_PEACH_LOG.get())
                .add(ModBlocks.PEACH_WOOD.get())
                .add(ModBlocks.CINNAMON_LOG.get())
                .add(ModBlocks.STRIPPED_CINNAMON_WOOD.get())
                .add(ModBlocks.STRIPPED_CINNAMON_LOG.get())
                .add(ModBlocks.CINNAMON_WOOD.get());

        // Lets hoes break the three crops faster.
        tag(BlockTags.MINEABLE_WITH_HOE)
                .add(ModBlocks.TEA_PLANT.get())
                .add(ModBlocks.HERB_PLANT.get())
                .add(ModBlocks.BERRY_BUSH.get());
    }
}
