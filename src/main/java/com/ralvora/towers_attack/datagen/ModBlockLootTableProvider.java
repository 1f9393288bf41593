/*
 * Generates the block loot tables for the mod's blocks during data generation. `generate`
 * registers one table per block: self drops, a drop of nothing, leaves with sapling chances and
 * crops that depend on age. `getKnownBlocks` returns every entry registered in ModBlocks. The
 * vanilla base class checks this set, so a block registered there without a table here makes data
 * generation fail.
 */
package com.ralvora.towers_attack.datagen;

import com.ralvora.towers_attack.block.ModBlocks;
import com.ralvora.towers_attack.block.custom.BerryBushBlock;
import com.ralvora.towers_attack.block.custom.HerbPlantBlock;
import com.ralvora.towers_attack.block.custom.TeaPlantBlock;
import com.ralvora.towers_attack.item.ModItems;

import java.util.Set;

import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class ModBlockLootTableProvider extends BlockLootSubProvider {
    protected ModBlockLootTableProvider(HolderLookup.Provider registries) {
        // An empty explosion-resistant set means the self drops get an explosion survival check;
        // all feature flags are enabled.
        super(Set.of(), FeatureFlags.REGISTRY.allFlags(), registries);
    }

    @Override
    protected void generate() {
        dropSelf(ModBlocks.SHOP_BLOCK.get());
        // Dropping AIR gives the altar a table that yields nothing, which still satisfies the
        // known-block check.
        dropOther(ModBlocks.SEAL_ALTAR.get(), Items.AIR);

        dropSelf(ModBlocks.PEACH_LOG.get());
        dropSelf(ModBlocks.STRIPPED_PEACH_LOG.get());
        dropSelf(ModBlocks.PEACH_WOOD.get());
        dropSelf(ModBlocks.STRIPPED_PEACH_WOOD.get());
        dropSelf(ModBlocks.PEACH_PLANKS.get());
        dropSelf(ModBlocks.PEACH_SAPLING.get());
        dropSelf(ModBlocks.CINNAMON_LOG.get());
        dropSelf(ModBlocks.STRIPPED_CINNAMON_LOG.get());
        dropSelf(ModBlocks.CINNAMON_WOOD.get());
        dropSelf(ModBlocks.STRIPPED_CINNAMON_WOOD.get());
        dropSelf(ModBlocks.CINNAMON_PLANKS.get());
        dropSelf(ModBlocks.CINNAMON_SAPLING.get());
        // A single 0.5 chance gives a 50% sapling drop at every fortune level, alongside the usual
        // leaf drops.
        this.add(ModBlocks.CINNAMON_LEAVES.get(),
                block -> createLeavesDrops(block, ModBlocks.CINNAMON_SAPLING.get(), 0.5F));
        // Vanilla sapling chances plus an extra one-roll pool with a 5% peach chance; that pool
        // has no tool condition, so it can also roll when the leaves are sheared.
        this.add(ModBlocks.PEACH_LEAVES.get(), block -> createLeavesDrops(block,
                ModBlocks.PEACH_SAPLING.get(), NORMAL_LEAVES_SAPLING_CHANCES)
                .withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F))
                        .when(LootItemRandomChanceCondition.randomChance(0.05F))
                        .add(LootItem.lootTableItem(com.ralvora.towers_attack.item.ModItems.PEACH.get()))));

        // Age 7 counts as mature. `createCropDrops` gives the produce plus fortune-boosted seeds
        // when the condition holds, and only the seed otherwise.
        LootItemCondition.Builder teaCondition = LootItemBlockStatePropertyCondition
                .hasBlockStateProperties(ModBlocks.TEA_PLANT.get())
                .setProperties(StatePropertiesPredicate.Builder.properties()
                        .hasProperty(TeaPlantBlock.AGE, 7));
        add(ModBlocks.TEA_PLANT.get(), createCropDrops(ModBlocks.TEA_PLANT.get(),
                ModItems.TEA_LEAVES.get(), ModItems.TEA_SEEDS.get(), teaCondition));

        LootItemCondition.Builder herbCondition = LootItemBlockStatePropertyCondition
                .hasBlockStateProperties(ModBlocks.HERB_PLANT.get())
                .setProperties(StatePropertiesPredicate.Builder.properties()
                        .hasProperty(HerbPlantBlock.AGE, 7));
        add(ModBlocks.HERB_PLANT.get(), createCropDrops(ModBlocks.HERB_PLANT.get(),
                ModItems.HERBS.get(), ModItems.HERB_SEEDS.get(), herbCondition));

        LootItemCondition.Builder berryCondition = LootItemBlockStatePropertyCondition
                .hasBlockStateProperties(ModBlocks.BERRY_BUSH.get())
                .setProperties(StatePropertiesPredicate.Builder.properties()
                        .hasProperty(BerryBushBlock.AGE, 7));
        add(ModBlocks.BERRY_BUSH.get(), createCropDrops(ModBlocks.BERRY_BUSH.get(),
                ModItems.TEA_BERRIES.get(), ModItems.BERRY_SEEDS.get(), berryCondition));
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // The method reference makes an Iterable that streams the registry entries again on each
        // iteration.
        return ModBlocks.BLOCKS.getEntries().stream().map(Holder::value)::iterator;
    }
}
