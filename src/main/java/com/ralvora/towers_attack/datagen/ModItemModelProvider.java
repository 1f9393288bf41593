/*
 * Generates the item model JSON for the mod's items at data-generation time. Most items get a flat
 * generated model from the inherited basicItem, which expects a texture at item/<registry path> in
 * the mod namespace. Saplings instead borrow their block texture through saplingItem, and spawn
 * eggs inherit the vanilla spawn egg template. Item models for logs, wood, planks and leaves come
 * from ModBlockStateProvider.
 */
package com.ralvora.towers_attack.datagen;

import com.ralvora.towers_attack.block.ModBlocks;
import com.ralvora.towers_attack.item.ModItems;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.client.model.generators.ItemModelBuilder;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredBlock;

public class ModItemModelProvider extends ItemModelProvider {
    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        // The mod id sets the namespace of the generated files and of basicItem's texture lookup.
        super(output, "gimrstowerattack", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        basicItem(ModItems.PEACH.get());
        basicItem(ModItems.GOLDEN_PEACH.get());
        basicItem(ModItems.SEAL_OF_WAR.get());
        basicItem(ModItems.CRUSADE_OF_WAR_DISC.get());
        basicItem(ModItems.KEY_OF_WAR.get());
        saplingItem(ModBlocks.PEACH_SAPLING);
        saplingItem(ModBlocks.CINNAMON_SAPLING);
        basicItem(ModItems.CINNAMON.get());
        basicItem(ModItems.CINNAMON_BARK.get());
        basicItem(ModItems.LOWXPSCROLL.get());
        basicItem(ModItems.MIDXPSCROLL.get());
        basicItem(ModItems.HIGHXPSCROLL.get());
        basicItem(ModItems.GODXPSCROLL.get());
        basicItem(ModItems.CREDIT_CARD.get());
        basicItem(ModItems.CREDIT_CARD_GOLD.get());
        basicItem(ModItems.CREDIT_CARD_CYAN.get());
        basicItem(ModItems.CREDIT_CARD_BLACK.get());
        basicItem(ModItems.FIREBALL_DRINK.get());
        basicItem(ModItems.BEER_DRINK.get());
        basicItem(ModItems.CROWN_OF_THE_ABYSS.get());
        basicItem(ModItems.EYE_OF_ETERNITY.get());
        basicItem(ModItems.BLADE_OF_THE_MARTYR.get());

        basicItem(ModItems.TEA_SEEDS.get());
        basicItem(ModItems.TEA_LEAVES.get());
        basicItem(ModItems.BERRY_SEEDS.get());
        basicItem(ModItems.TEA_BERRIES.get());
        basicItem(ModItems.HERB_SEEDS.get());
        basicItem(ModItems.HERBS.get());

        basicItem(ModItems.CINNAMON_TEA.get());
        basicItem(ModItems.BLACK_TEA.get());
        basicItem(ModItems.BERRY_TEA.get());
        basicItem(ModItems.HERBAL_TEA.get());
        basicItem(ModItems.PEACH_TEA.get());

        basicItem(ModItems.FLASHBANG.get());

        basicItem(ModItems.CINNAMON_STRIPPER.get());

        // Both skill book lists are walked at generation time, so a book added to either list gets
        // a model with no change here, though each still needs its own item texture.
        ModItems.ALL_SKILL_BOOKS().forEach(book -> basicItem(book.get()));
        ModItems.BOSS_SKILL_BOOKS().forEach(book -> basicItem(book.get()));

        basicItem(ModItems.STONE_T1.get());
        basicItem(ModItems.STONE_T2.get());
        basicItem(ModItems.STONE_T3.get());

        // The vanilla template parent supplies the egg model, so spawn eggs need no item texture
        // of their own.
        withExistingParent(ModItems.GOBLIN_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.ELF_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.VALERIUS_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
    }

    /**
     * Builds a flat item/generated model named after the block's registry path, whose single layer
     * is the block texture: a block at path p uses gimrstowerattack:block/p. The parse without a
     * namespace resolves to minecraft.
     */
    private ItemModelBuilder saplingItem(DeferredBlock<Block> item) {
        return withExistingParent(item.getId().getPath(),
                ResourceLocation.parse("item/generated")).texture("layer0",
                ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "block/" + item.getId().getPath()));
    }
}
