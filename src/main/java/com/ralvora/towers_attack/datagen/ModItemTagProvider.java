/*
 * Writes the mod's item tag JSON, putting the item forms of its log, wood and plank blocks into
 * the vanilla item tags that recipes accepting any log or plank check.
 */
package com.ralvora.towers_attack.datagen;

import com.ralvora.towers_attack.block.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModItemTagProvider extends ItemTagsProvider {
    /**
     * The caller must supply the block tag lookup because the parent constructor requires it, even
     * though this class adds items directly instead of copying block tags.
     */
    public ModItemTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, blockTags, "gimrstowerattack", existingFileHelper);

    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // asItem returns the block's registered item, or air if the block has none, so each block
        // here needs a block item. The list mirrors the block tag in ModBlockTagProvider.
        tag(ItemTags.LOGS_THAT_BURN)
                .add(ModBlocks.PEACH_LOG.get().asItem())
                .add(ModBlocks.STRIPPED_PEACH_WOOD.get().asItem())
                .add(ModBlocks.STRIPPED_PEACH_LOG.get().asItem())
                .add(ModBlocks.PEACH_WOOD.get().asItem())
                .add(ModBlocks.CINNAMON_LOG.get().asItem())
                .add(ModBlocks.STRIPPED_CINNAMON_WOOD.get().asItem())
                .add(ModBlocks.STRIPPED_CINNAMON_LOG.get().asItem())
                .add(ModBlocks.CINNAMON_WOOD.get().asItem());

        // Tagging the planks lets vanilla recipes that take any plank, such as sticks or crafting
        // tables, accept them.
        tag(ItemTags.PLANKS)
                .add(ModBlocks.PEACH_PLANKS.get().asItem())
                .add(ModBlocks.CINNAMON_PLANKS.get().asItem());
    }
}
