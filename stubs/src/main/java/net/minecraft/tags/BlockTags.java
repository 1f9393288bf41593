// Stand-in for Minecraft's net.minecraft.tags.BlockTags: the vanilla block tags the mod and the stand-in use, with their vanilla members.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/** Members are vanilla block ids; a tag that includes another lists that tag's blocks itself. */
public final class BlockTags {
    public static final TagKey<Block> LOGS_THAT_BURN = create("logs_that_burn");
    public static final TagKey<Block> LOGS = create("logs");
    public static final TagKey<Block> PLANKS = create("planks");
    public static final TagKey<Block> LEAVES = create("leaves");
    public static final TagKey<Block> SAPLINGS = create("saplings");
    public static final TagKey<Block> CROPS = create("crops");
    public static final TagKey<Block> DIRT = create("dirt");
    public static final TagKey<Block> ICE = create("ice");
    public static final TagKey<Block> SNOW = create("snow");
    public static final TagKey<Block> FIRE = create("fire");
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = create("mineable/pickaxe");
    public static final TagKey<Block> MINEABLE_WITH_AXE = create("mineable/axe");
    public static final TagKey<Block> MINEABLE_WITH_SHOVEL = create("mineable/shovel");
    public static final TagKey<Block> MINEABLE_WITH_HOE = create("mineable/hoe");
    public static final TagKey<Block> NEEDS_STONE_TOOL = create("needs_stone_tool");
    public static final TagKey<Block> NEEDS_IRON_TOOL = create("needs_iron_tool");
    public static final TagKey<Block> NEEDS_DIAMOND_TOOL = create("needs_diamond_tool");
    public static final TagKey<Block> INCORRECT_FOR_WOODEN_TOOL = create("incorrect_for_wooden_tool");
    public static final TagKey<Block> INCORRECT_FOR_STONE_TOOL = create("incorrect_for_stone_tool");
    public static final TagKey<Block> INCORRECT_FOR_IRON_TOOL = create("incorrect_for_iron_tool");
    public static final TagKey<Block> INCORRECT_FOR_GOLD_TOOL = create("incorrect_for_gold_tool");
    public static final TagKey<Block> INCORRECT_FOR_DIAMOND_TOOL = create("incorrect_for_diamond_tool");
    public static final TagKey<Block> INCORRECT_FOR_NETHERITE_TOOL = create("incorrect_for_netherite_tool");

    private static final String[] VANILLA_LOGS_THAT_BURN = {
            "oak_log", "oak_wood", "stripped_oak_log", "stripped_oak_wood",
            "spruce_log", "spruce_wood", "stripped_spruce_log", "stripped_spruce_wood",
            "birch_log", "birch_wood", "stripped_birch_log", "stripped_birch_wood",
            "jungle_log", "jungle_wood", "stripped_jungle_log", "stripped_jungle_wood",
            "acacia_log", "acacia_wood", "stripped_acacia_log", "stripped_acacia_wood",
            "dark_oak_log", "dark_oak_wood", "stripped_dark_oak_log", "stripped_dark_oak_wood",
            "mangrove_log", "mangrove_wood", "stripped_mangrove_log", "stripped_mangrove_wood",
            "cherry_log", "cherry_wood", "stripped_cherry_log", "stripped_cherry_wood"};
    /**
     * These are shorter than vanilla's lists. Vanilla needs_stone_tool also holds blocks such as
     * deepslate copper ore and raw iron block, and needs_iron_tool also holds deepslate emerald
     * and deepslate redstone ores. The incorrect-for tags below are built from these arrays, so
     * they lack the same blocks.
     */
    private static final String[] NEEDS_STONE = {"iron_ore", "deepslate_iron_ore", "iron_block", "lapis_ore", "deepslate_lapis_ore", "lapis_block", "copper_ore", "copper_block"};
    private static final String[] NEEDS_IRON = {"diamond_ore", "deepslate_diamond_ore", "diamond_block", "gold_ore", "deepslate_gold_ore", "gold_block", "emerald_ore", "emerald_block", "redstone_ore"};
    private static final String[] NEEDS_DIAMOND = {"obsidian", "crying_obsidian", "netherite_block", "respawn_anchor", "ancient_debris"};

    static {
        // Members are fixed here when the class loads; in Minecraft, tag contents come from data
        // packs, which can change them.
        LOGS_THAT_BURN.add(ids(VANILLA_LOGS_THAT_BURN));
        LOGS.add(ids(VANILLA_LOGS_THAT_BURN));
        // Vanilla's logs tag also holds stripped crimson and warped hyphae, which this list lacks.
        LOGS.add(ids("crimson_stem", "warped_stem", "stripped_crimson_stem", "stripped_warped_stem", "crimson_hyphae", "warped_hyphae"));
        PLANKS.add(ids("oak_planks", "spruce_planks", "birch_planks", "jungle_planks", "acacia_planks", "dark_oak_planks", "mangrove_planks", "cherry_planks", "bamboo_planks", "crimson_planks", "warped_planks"));
        LEAVES.add(ids("oak_leaves", "spruce_leaves", "birch_leaves", "jungle_leaves", "acacia_leaves", "dark_oak_leaves", "mangrove_leaves", "cherry_leaves", "azalea_leaves", "flowering_azalea_leaves"));
        SAPLINGS.add(ids("oak_sapling", "spruce_sapling", "birch_sapling", "jungle_sapling", "acacia_sapling", "dark_oak_sapling", "cherry_sapling", "azalea", "flowering_azalea", "mangrove_propagule"));
        CROPS.add(ids("wheat", "carrots", "potatoes", "beetroots", "melon_stem", "pumpkin_stem", "torchflower_crop", "pitcher_crop"));
        DIRT.add(ids("dirt", "grass_block", "podzol", "coarse_dirt", "mycelium", "rooted_dirt", "moss_block", "mud", "muddy_mangrove_roots"));
        ICE.add(ids("ice", "packed_ice", "blue_ice", "frosted_ice"));
        SNOW.add(ids("snow", "snow_block", "powder_snow"));
        FIRE.add(ids("fire", "soul_fire"));
        // Vanilla's mineable tags hold many more blocks than these short lists.
        MINEABLE_WITH_PICKAXE.add(ids("stone", "cobblestone", "bricks", "obsidian", "crying_obsidian", "ancient_debris", "coal_ore",
                "iron_ore", "deepslate_iron_ore", "gold_ore", "diamond_ore", "deepslate_diamond_ore", "lapis_ore", "deepslate_lapis_ore",
                "iron_block", "gold_block", "diamond_block", "lapis_block", "amethyst_block", "furnace", "enchanting_table", "cauldron",
                "lantern", "ice", "packed_ice", "blue_ice"));
        MINEABLE_WITH_AXE.add(ids(VANILLA_LOGS_THAT_BURN));
        MINEABLE_WITH_AXE.add(ids("oak_planks", "crafting_table", "chest", "barrel", "bookshelf", "campfire"));
        MINEABLE_WITH_SHOVEL.add(ids("dirt", "grass_block", "farmland", "sand", "gravel", "clay", "soul_sand", "soul_soil", "snow", "snow_block"));
        MINEABLE_WITH_HOE.add(ids("oak_leaves", "spruce_leaves", "birch_leaves", "jungle_leaves", "acacia_leaves", "dark_oak_leaves",
                "mangrove_leaves", "cherry_leaves", "hay_block", "sponge", "wet_sponge", "target", "moss_block"));
        NEEDS_STONE_TOOL.add(ids(NEEDS_STONE));
        NEEDS_IRON_TOOL.add(ids(NEEDS_IRON));
        NEEDS_DIAMOND_TOOL.add(ids(NEEDS_DIAMOND));
        INCORRECT_FOR_WOODEN_TOOL.add(ids(NEEDS_STONE)).add(ids(NEEDS_IRON)).add(ids(NEEDS_DIAMOND));
        INCORRECT_FOR_GOLD_TOOL.add(ids(NEEDS_STONE)).add(ids(NEEDS_IRON)).add(ids(NEEDS_DIAMOND));
        INCORRECT_FOR_STONE_TOOL.add(ids(NEEDS_IRON)).add(ids(NEEDS_DIAMOND));
        INCORRECT_FOR_IRON_TOOL.add(ids(NEEDS_DIAMOND));
        // Diamond and netherite tools mine every block: their tags are empty.
    }

    private BlockTags() {
    }

    private static TagKey<Block> create(String name) {
        return TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(name));
    }

    private static ResourceLocation[] ids(String... names) {
        ResourceLocation[] ids = new ResourceLocation[names.length];
        for (int i = 0; i < names.length; i++) ids[i] = ResourceLocation.withDefaultNamespace(names[i]);
        return ids;
    }
}
