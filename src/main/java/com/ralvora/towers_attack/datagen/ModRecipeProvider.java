/*
 * Declares every crafting and smelting recipe of the mod for data generation. The generator builds
 * the provider with the pack output and a future of registry lookups, then calls buildRecipes once
 * with a RecipeOutput sink. Each builder chain defines a grid or cooking input, attaches unlock
 * criteria and saves into that sink. Recipes share no state beyond the sink, so their order does
 * not matter. Each saved recipe needs an id no other recipe uses; here that id comes from the
 * result item unless one is given explicitly.
 */
package com.ralvora.towers_attack.datagen;

import com.ralvora.towers_attack.block.ModBlocks;
import com.ralvora.towers_attack.item.ModItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.conditions.IConditionBuilder;

/**
 * Only buildRecipes is overridden. Writing the files, rejecting duplicate recipe ids and creating
 * the unlock advancements are left to RecipeProvider.
 */
public class ModRecipeProvider extends RecipeProvider implements IConditionBuilder {
    /**
     * Both arguments go straight to RecipeProvider, which waits for the registry lookup to resolve
     * before it builds any recipe.
     */
    public ModRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    /**
     * Every builder below must get at least one unlockedBy criterion before save, because the
     * shaped and cooking builders refuse to save a recipe with no way to unlock it. When a builder
     * has several criteria, meeting any one of them unlocks the recipe.
     */
    @Override
    protected void buildRecipes(RecipeOutput recipeOutput) {
        // The three scrolls form a ladder in which each tier's centre ingredient becomes the next
        // tier's corners. The first has emerald corners and a diamond block centre, the second has
        // diamond block corners with netherite, and the third has netherite corners with a nether
        // star. Every tier has four paper on the edges, and each unlocks on holding its centre
        // item.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.LOWXPSCROLL.get())
                .pattern("EPE")
                .pattern("PDP")
                .pattern("EPE")
                .define('E', Items.EMERALD)
                .define('D', Items.DIAMOND_BLOCK)
                .define('P', Items.PAPER)
                .unlockedBy("has_diamond", has(Items.DIAMOND_BLOCK))
                .save(recipeOutput);
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.MIDXPSCROLL.get())
                .pattern("DPD")
                .pattern("PNP")
                .pattern("DPD")
                .define('D', Items.DIAMOND_BLOCK)
                .define('N', Items.NETHERITE_INGOT)
                .define('P', Items.PAPER)
                .unlockedBy("has_netherite", has(Items.NETHERITE_INGOT))
                .save(recipeOutput);
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.HIGHXPSCROLL.get())
                .pattern("NPN")
                .pattern("PSP")
                .pattern("NPN")
                .define('N', Items.NETHERITE_INGOT)
                .define('S', Items.NETHER_STAR)
                .define('P', Items.PAPER)
                .unlockedBy("has_nether_star", has(Items.NETHER_STAR))
                .save(recipeOutput);

        // Eight gold ingots ring one peach. The peach serves as the ingredient and, through its
        // registry holder, as the unlock item.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.GOLDEN_PEACH.get())
                .pattern("GGG")
                .pattern("GPG")
                .pattern("GGG")
                .define('G', Items.GOLD_INGOT)
                .define('P', ModItems.PEACH.get())
                .unlockedBy("has_peach", has(ModItems.PEACH))
                .save(recipeOutput);

        // The four credit cards share a one-row, three-wide pattern of iron, dye, iron, so they
        // need a full crafting table but can sit in any of its three rows. Only the dye differs.
        // Each result item is distinct, so each card gets its own default id. The repeated
        // criterion name is fine because criterion names belong to a single recipe.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.CREDIT_CARD.get())
                .pattern("GPG")
                .define('G', Items.IRON_INGOT)
                .define('P', Items.PURPLE_DYE)
                .unlockedBy("has_iron", has(Items.IRON_INGOT))
                .save(recipeOutput);
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.CREDIT_CARD_BLACK.get())
                .pattern("GPG")
                .define('G', Items.IRON_INGOT)
                .define('P', Items.BLACK_DYE)
                .unlockedBy("has_iron", has(Items.IRON_INGOT))
                .save(recipeOutput);
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.CREDIT_CARD_GOLD.get())
                .pattern("GPG")
                .define('G', Items.IRON_INGOT)
                .define('P', Items.YELLOW_DYE)
                .unlockedBy("has_iron", has(Items.IRON_INGOT))
                .save(recipeOutput);
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.CREDIT_CARD_CYAN.get())
                .pattern("GPG")
                .define('G', Items.IRON_INGOT)
                .define('P', Items.CYAN_DYE)
                .unlockedBy("has_iron", has(Items.IRON_INGOT))
                .save(recipeOutput);

        // A single-cell pattern fits any slot of the 2x2 inventory grid. The count argument makes
        // one log yield four planks; without it the builder defaults to one.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.PEACH_PLANKS.get(), 4)
                .pattern("L")
                .define('L', ModBlocks.PEACH_LOG.get())
                .unlockedBy("has_peach_log", has(ModBlocks.PEACH_LOG))
                .save(recipeOutput);
        // Same one-log-to-four-planks shape as the peach planks, keyed to its own log.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.CINNAMON_PLANKS.get(), 4)
                .pattern("L")
                .define('L', ModBlocks.CINNAMON_LOG.get())
                .unlockedBy("has_cinnamon_log", has(ModBlocks.CINNAMON_LOG))
                .save(recipeOutput);

        // Smelting one bark gives one cinnamon and 0.25 experience after 200 ticks, which is ten
        // seconds at twenty ticks per second. The explicit name replaces the id that would
        // otherwise come from the cinnamon result. The group string bundles this recipe with any
        // others sharing that group in the recipe book.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(ModItems.CINNAMON_BARK.get()), RecipeCategory.MISC, ModItems.CINNAMON.get(), 0.25f, 200)
                .group("cinnamon_bark")
                .unlockedBy("has_cinnamon_bark", has(ModItems.CINNAMON_BARK.get()))
                .save(recipeOutput, "cinnamon_from_bark");

        // The stones chain together: T2 takes four T1 and T3 takes four T2. One T3 therefore costs
        // sixteen T1, which is 64 diamonds, 64 gold ingots and 16 emeralds. The higher tiers add
        // 16 netherite ingots, 4 amethyst blocks, 4 nether stars and one echo shard on the way.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.STONE_T1.get())
                .pattern("DGD")
                .pattern("GEG")
                .pattern("DGD")
                .define('D', Items.DIAMOND)
                .define('G', Items.GOLD_INGOT)
                .define('E', Items.EMERALD)
                .unlockedBy("has_diamond", has(Items.DIAMOND))
                .save(recipeOutput);

        // With two criteria, the recipe unlocks on either a T1 stone or a netherite ingot,
        // whichever the player obtains first.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.STONE_T2.get())
                .pattern("TNT")
                .pattern("NAN")
                .pattern("TNT")
                .define('T', ModItems.STONE_T1.get())
                .define('N', Items.NETHERITE_INGOT)
                .define('A', Items.AMETHYST_BLOCK)
                .unlockedBy("has_t1_stone", has(ModItems.STONE_T1.get()))
                .unlockedBy("has_netherite", has(Items.NETHERITE_INGOT))
                .save(recipeOutput);

        // Same four-of-previous-tier corners as T2, with the echo shard in the centre and nether
        // stars on the edges.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.STONE_T3.get())
                .pattern("TST")
                .pattern("SNS")
                .pattern("TST")
                .define('T', ModItems.STONE_T2.get())
                .define('S', Items.NETHER_STAR)
                .define('N', Items.ECHO_SHARD)
                .unlockedBy("has_t2_stone", has(ModItems.STONE_T2.get()))
                .unlockedBy("has_nether_star", has(Items.NETHER_STAR))
                .save(recipeOutput);

        // Spaces mark slots that must stay empty, so the two sticks fill the centre column under a
        // row of nugget, ingot, nugget. All rows must have the same width for the pattern to be
        // accepted.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.CINNAMON_STRIPPER.get())
                .pattern("NIN")
                .pattern(" S ")
                .pattern(" S ")
                .define('I', Items.IRON_INGOT)
                .define('S', Items.STICK)
                .define('N', Items.IRON_NUGGET)
                .unlockedBy("has_iron", has(Items.IRON_INGOT))
                .save(recipeOutput);

        // Block constants work as ingredients because blocks are ItemLike and stand for their
        // block items. The elytra sits in the centre and is used up.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SEAL_OF_WAR.get())
                .pattern("GSG")
                .pattern("TNT")
                .pattern("GDG")
                .define('D', Blocks.DIAMOND_BLOCK)
                .define('G', Blocks.GOLD_BLOCK)
                .define('T', Blocks.IRON_BLOCK)
                .define('S', Items.NETHER_STAR)
                .define('N', Items.ELYTRA)
                .unlockedBy("has_elytra", has(Items.ELYTRA))
                .unlockedBy("has_nether_star", has(Items.NETHER_STAR))
                .save(recipeOutput);

        // hasItems builds the same inventory criterion that has() wraps, so this unlock behaves
        // like the earlier ones. The explicit count of one matches the builder default.
        ShapedRecipeBuilder.shaped(RecipeCategory.FOOD, ModItems.FIREBALL_DRINK.get(), 1)
                .pattern("CHC")
                .pattern("SWS")
                .pattern("COC")
                .define('C', ModItems.CINNAMON.get())
                .define('H', Items.HONEY_BOTTLE)
                .define('S', Items.SUGAR)
                .define('W', Items.GLASS_BOTTLE)
                .define('O', Items.BLAZE_POWDER)
                .unlockedBy("has_cinnamon", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.CINNAMON.get()))
                .save(recipeOutput);

        // Five wheat fill the top row and the bottom corners. The water bucket in the bottom
        // centre returns an empty bucket to the grid as its crafting remainder.
        ShapedRecipeBuilder.shaped(RecipeCategory.FOOD, ModItems.BEER_DRINK.get(), 1)
                .pattern("CCC")
                .pattern("SWS")
                .pattern("COC")
                .define('C', Items.WHEAT)
                .define('S', ModItems.CINNAMON.get())
                .define('W', Items.GLASS_BOTTLE)
                .define('O', Items.WATER_BUCKET)
                .unlockedBy("has_cinnamon", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.CINNAMON.get()))
                .save(recipeOutput);

        // The five teas share one layout: four sugar in the corners, four of the flavouring item
        // on the edges and a water bucket in the centre, which leaves an empty bucket behind. Only
        // the flavouring and the unlock item change.
        ShapedRecipeBuilder.shaped(RecipeCategory.FOOD, ModItems.BLACK_TEA.get(), 1)
                .pattern("OSO")
                .pattern("SWS")
                .pattern("OSO")
                .define('S', ModItems.TEA_LEAVES.get())
                .define('W', Items.WATER_BUCKET)
                .define('O', Items.SUGAR)
                .unlockedBy("has_tea_leaves", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.TEA_LEAVES.get()))
                .save(recipeOutput);

        ShapedRecipeBuilder.shaped(RecipeCategory.FOOD, ModItems.CINNAMON_TEA.get(), 1)
                .pattern("OSO")
                .pattern("SWS")
                .pattern("OSO")
                .define('S', ModItems.CINNAMON.get())
                .define('W', Items.WATER_BUCKET)
                .define('O', Items.SUGAR)
                .unlockedBy("has_cinnamon", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.CINNAMON.get()))
                .save(recipeOutput);

        ShapedRecipeBuilder.shaped(RecipeCategory.FOOD, ModItems.BERRY_TEA.get(), 1)
                .pattern("OSO")
                .pattern("SWS")
                .pattern("OSO")
                .define('S', ModItems.TEA_BERRIES.get())
                .define('W', Items.WATER_BUCKET)
                .define('O', Items.SUGAR)
                .unlockedBy("has_berry", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.TEA_BERRIES.get()))
                .save(recipeOutput);

        ShapedRecipeBuilder.shaped(RecipeCategory.FOOD, ModItems.PEACH_TEA.get(), 1)
                .pattern("OSO")
                .pattern("SWS")
                .pattern("OSO")
                .define('S', ModItems.PEACH.get())
                .define('W', Items.WATER_BUCKET)
                .define('O', Items.SUGAR)
                .unlockedBy("has_peach", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.PEACH.get()))
                .save(recipeOutput);

        ShapedRecipeBuilder.shaped(RecipeCategory.FOOD, ModItems.HERBAL_TEA.get(), 1)
                .pattern("OSO")
                .pattern("SWS")
                .pattern("OSO")
                .define('S', ModItems.HERBS.get())
                .define('W', Items.WATER_BUCKET)
                .define('O', Items.SUGAR)
                .unlockedBy("has_herbs", InventoryChangeTrigger.TriggerInstance.hasItems(ModItems.HERBS.get()))
                .save(recipeOutput);

        // Wither skulls flank a netherite ingot on top, echo shards flank a nether star in the
        // middle, and crying obsidian flanks a second nether star at the bottom, so the crown uses
        // two stars.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.CROWN_OF_THE_ABYSS.get(), 1)
                .pattern("WSW")
                .pattern("ENE")
                .pattern("CNC")
                .define('W', Items.WITHER_SKELETON_SKULL)
                .define('S', Items.NETHERITE_INGOT)
                .define('E', Items.ECHO_SHARD)
                .define('N', Items.NETHER_STAR)
                .define('C', Items.CRYING_OBSIDIAN)
                .unlockedBy("has_nether_star", InventoryChangeTrigger.TriggerInstance.hasItems(Items.NETHER_STAR))
                .save(recipeOutput);

        // The netherite sword and both totems are used up. Like the crown and the eye, this recipe
        // unlocks only on holding a nether star.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.BLADE_OF_THE_MARTYR.get(), 1)
                .pattern("IDI")
                .pattern("TNT")
                .pattern("GSG")
                .define('I', Items.NETHERITE_INGOT)
                .define('D', Items.DRAGON_HEAD)
                .define('T', Items.TOTEM_OF_UNDYING)
                .define('N', Items.NETHER_STAR)
                .define('G', Items.GOLD_BLOCK)
                .define('S', Items.NETHERITE_SWORD)
                .unlockedBy("has_nether_star", InventoryChangeTrigger.TriggerInstance.hasItems(Items.NETHER_STAR))
                .save(recipeOutput);

        // An ingredient built from an item matches that item whatever components it carries, so
        // any enchanted book fills the centre slot. Two nether stars sit in the top corners.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.EYE_OF_ETERNITY.get(), 1)
                .pattern("BEB")
                .pattern("ANA")
                .pattern("LHL")
                .define('N', Items.ENCHANTED_BOOK)
                .define('E', Items.ECHO_SHARD)
                .define('A', Items.AMETHYST_BLOCK)
                .define('B', Items.NETHER_STAR)
                .define('L', Items.LAPIS_BLOCK)
                .define('H', Items.HEART_OF_THE_SEA)
                .unlockedBy("has_nether_star", InventoryChangeTrigger.TriggerInstance.hasItems(Items.NETHER_STAR))
                .save(recipeOutput);
    }
}
