// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks: the vanilla blocks the mod and the stand-in name.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/** Strengths (hardness, blast resistance) and sounds are Minecraft's. */
public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().noCollission().noLootTable().replaceable()));
    public static final Block CAVE_AIR = register("cave_air", new Block(Properties.of().noCollission().noLootTable().replaceable()));
    public static final Block STONE = register("stone", new Block(Properties.of().strength(1.5F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block COBBLESTONE = register("cobblestone", new Block(Properties.of().strength(2.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block DIRT = register("dirt", new Block(Properties.of().strength(0.5F).sound(SoundType.GRAVEL)));
    /**
     * Grass and farmland are plain Blocks here, unlike Minecraft's own classes for them, so they
     * have none of that behaviour, such as grass spreading or farmland turning back to dirt.
     */
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().strength(0.6F).sound(SoundType.GRASS).randomTicks()));
    public static final Block FARMLAND = register("farmland", new Block(Properties.of().strength(0.6F).sound(SoundType.GRAVEL).randomTicks()));
    /**
     * Sand and gravel are plain Blocks here, so unlike Minecraft's falling blocks they stay put
     * when nothing holds them up.
     */
    public static final Block SAND = register("sand", new Block(Properties.of().strength(0.5F).sound(SoundType.SAND)));
    public static final Block GRAVEL = register("gravel", new Block(Properties.of().strength(0.6F).sound(SoundType.GRAVEL)));
    public static final Block CLAY = register("clay", new Block(Properties.of().strength(0.6F).sound(SoundType.GRAVEL)));
    /**
     * Minecraft gives soul sand and soul soil their own sound types and slows entities on soul
     * sand; here both use the sand sound and set no speed factor.
     */
    public static final Block SOUL_SAND = register("soul_sand", new Block(Properties.of().strength(0.5F).sound(SoundType.SAND)));
    public static final Block SOUL_SOIL = register("soul_soil", new Block(Properties.of().strength(0.5F).sound(SoundType.SAND)));
    public static final Block OBSIDIAN = register("obsidian", new Block(Properties.of().strength(50.0F, 1200.0F).requiresCorrectToolForDrops()));
    /**
     * No light level is set here, while Minecraft's crying obsidian emits 10.
     */
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian", new Block(Properties.of().strength(50.0F, 1200.0F).requiresCorrectToolForDrops()));
    public static final Block BRICKS = register("bricks", new Block(Properties.of().strength(2.0F, 6.0F).requiresCorrectToolForDrops()));

    public static final Block OAK_LOG = register("oak_log", log());
    public static final Block SPRUCE_LOG = register("spruce_log", log());
    public static final Block BIRCH_LOG = register("birch_log", log());
    public static final Block STRIPPED_OAK_LOG = register("stripped_oak_log", log());
    public static final Block OAK_WOOD = register("oak_wood", log());
    public static final Block STRIPPED_OAK_WOOD = register("stripped_oak_wood", log());
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of().strength(2.0F, 3.0F).sound(SoundType.WOOD).ignitedByLava()));
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(Properties.of().strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion().ignitedByLava()));
    public static final Block OAK_SAPLING = register("oak_sapling", new SaplingBlock(net.minecraft.world.level.block.grower.TreeGrower.OAK, Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.GRASS)));
    public static final Block WHEAT = register("wheat", new CropBlock(Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.CROP)));

    public static final Block COAL_ORE = register("coal_ore", ore(3.0F));
    public static final Block IRON_ORE = register("iron_ore", ore(3.0F));
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", ore(4.5F));
    public static final Block GOLD_ORE = register("gold_ore", ore(3.0F));
    public static final Block DIAMOND_ORE = register("diamond_ore", ore(3.0F));
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", ore(4.5F));
    public static final Block LAPIS_ORE = register("lapis_ore", ore(3.0F));
    public static final Block DEEPSLATE_LAPIS_ORE = register("deepslate_lapis_ore", ore(4.5F));
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", new Block(Properties.of().strength(30.0F, 1200.0F).requiresCorrectToolForDrops()));
    public static final Block IRON_BLOCK = register("iron_block", new Block(Properties.of().strength(5.0F, 6.0F).sound(SoundType.METAL).requiresCorrectToolForDrops()));
    public static final Block GOLD_BLOCK = register("gold_block", new Block(Properties.of().strength(3.0F, 6.0F).sound(SoundType.METAL).requiresCorrectToolForDrops()));
    public static final Block DIAMOND_BLOCK = register("diamond_block", new Block(Properties.of().strength(5.0F, 6.0F).sound(SoundType.METAL).requiresCorrectToolForDrops()));
    public static final Block LAPIS_BLOCK = register("lapis_block", new Block(Properties.of().strength(3.0F).requiresCorrectToolForDrops()));
    public static final Block AMETHYST_BLOCK = register("amethyst_block", new Block(Properties.of().strength(1.5F).requiresCorrectToolForDrops()));
    public static final Block ICE = register("ice", new Block(Properties.of().strength(0.5F).sound(SoundType.GLASS).noOcclusion().randomTicks()));
    public static final Block SNOW_BLOCK = register("snow_block", new Block(Properties.of().strength(0.2F).requiresCorrectToolForDrops()));

    /**
     * Crafting table, furnace, chest, barrel, cauldron, cake and campfire are plain Blocks here,
     * without Minecraft's classes for them, so they open no menu, hold no items and have no state
     * properties such as lit or bites.
     */
    public static final Block CRAFTING_TABLE = register("crafting_table", new Block(Properties.of().strength(2.5F).sound(SoundType.WOOD).ignitedByLava()));
    public static final Block FURNACE = register("furnace", new Block(Properties.of().strength(3.5F).requiresCorrectToolForDrops()));
    public static final Block CHEST = register("chest", new Block(Properties.of().strength(2.5F).sound(SoundType.WOOD).ignitedByLava()));
    public static final Block BARREL = register("barrel", new Block(Properties.of().strength(2.5F).sound(SoundType.WOOD).ignitedByLava()));
    public static final Block BOOKSHELF = register("bookshelf", new Block(Properties.of().strength(1.5F).sound(SoundType.WOOD).ignitedByLava()));
    public static final Block ENCHANTING_TABLE = register("enchanting_table", new EnchantingTableBlock(Properties.of().strength(5.0F, 1200.0F).requiresCorrectToolForDrops()));
    public static final Block CAULDRON = register("cauldron", new Block(Properties.of().strength(2.0F).requiresCorrectToolForDrops().noOcclusion()));
    public static final Block CAKE = register("cake", new Block(Properties.of().strength(0.5F).sound(SoundType.WOOL)));
    public static final Block CAMPFIRE = register("campfire", new Block(Properties.of().strength(2.0F).sound(SoundType.WOOD).noOcclusion().ignitedByLava()));
    public static final Block TORCH = register("torch", new Block(Properties.of().noCollission().instabreak().sound(SoundType.WOOD).lightLevel(s -> 14)));
    public static final Block LANTERN = register("lantern", new Block(Properties.of().strength(3.5F).sound(SoundType.METAL).requiresCorrectToolForDrops().lightLevel(s -> 15).noOcclusion()));
    public static final Block DRAGON_HEAD = register("dragon_head", new Block(Properties.of().strength(1.0F)));
    public static final Block WITHER_SKELETON_SKULL = register("wither_skeleton_skull", new Block(Properties.of().strength(1.0F)));

    public static final Block FIRE = register("fire", new FireBlock(Properties.of().replaceable().noCollission().instabreak().lightLevel(s -> 15).sound(SoundType.WOOL)));
    public static final Block SOUL_FIRE = register("soul_fire", new FireBlock(Properties.of().replaceable().noCollission().instabreak().lightLevel(s -> 10).sound(SoundType.WOOL)));

    private Blocks() {
    }

    private static Block log() {
        return new RotatedPillarBlock(BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD).ignitedByLava());
    }

    private static Block ore(float strength) {
        return new Block(BlockBehaviour.Properties.of().strength(strength, 3.0F).requiresCorrectToolForDrops());
    }

    static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
