// Stand-in for Minecraft's net.minecraft.world.item.Items: the vanilla items the mod and the stand-in name.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Blocks;

/**
 * Each item is registered under its minecraft: id. Block items place the Blocks constant of the
 * same name; stack sizes, durabilities, rarities and food values are Minecraft's. Tools other
 * than swords are plain tiered items (the stand-in has no mining speeds).
 */
public final class Items {
    /**
     * Air is a plain item in this stub; in Minecraft it is an AirItem tied to the air block.
     */
    public static final Item AIR = register("air", new Item(new Item.Properties()));

    // Block items
    public static final Item STONE = register("stone", new BlockItem(Blocks.STONE, new Item.Properties()));
    public static final Item COBBLESTONE = register("cobblestone", new BlockItem(Blocks.COBBLESTONE, new Item.Properties()));
    public static final Item DIRT = register("dirt", new BlockItem(Blocks.DIRT, new Item.Properties()));
    public static final Item GRASS_BLOCK = register("grass_block", new BlockItem(Blocks.GRASS_BLOCK, new Item.Properties()));
    public static final Item SAND = register("sand", new BlockItem(Blocks.SAND, new Item.Properties()));
    public static final Item GRAVEL = register("gravel", new BlockItem(Blocks.GRAVEL, new Item.Properties()));
    public static final Item CLAY = register("clay", new BlockItem(Blocks.CLAY, new Item.Properties()));
    public static final Item SOUL_SAND = register("soul_sand", new BlockItem(Blocks.SOUL_SAND, new Item.Properties()));
    public static final Item SOUL_SOIL = register("soul_soil", new BlockItem(Blocks.SOUL_SOIL, new Item.Properties()));
    public static final Item OBSIDIAN = register("obsidian", new BlockItem(Blocks.OBSIDIAN, new Item.Properties()));
    public static final Item CRYING_OBSIDIAN = register("crying_obsidian", new BlockItem(Blocks.CRYING_OBSIDIAN, new Item.Properties()));
    public static final Item BRICKS = register("bricks", new BlockItem(Blocks.BRICKS, new Item.Properties()));
    public static final Item OAK_LOG = register("oak_log", new BlockItem(Blocks.OAK_LOG, new Item.Properties()));
    public static final Item SPRUCE_LOG = register("spruce_log", new BlockItem(Blocks.SPRUCE_LOG, new Item.Properties()));
    public static final Item BIRCH_LOG = register("birch_log", new BlockItem(Blocks.BIRCH_LOG, new Item.Properties()));
    public static final Item STRIPPED_OAK_LOG = register("stripped_oak_log", new BlockItem(Blocks.STRIPPED_OAK_LOG, new Item.Properties()));
    public static final Item OAK_WOOD = register("oak_wood", new BlockItem(Blocks.OAK_WOOD, new Item.Properties()));
    public static final Item STRIPPED_OAK_WOOD = register("stripped_oak_wood", new BlockItem(Blocks.STRIPPED_OAK_WOOD, new Item.Properties()));
    public static final Item OAK_PLANKS = register("oak_planks", new BlockItem(Blocks.OAK_PLANKS, new Item.Properties()));
    public static final Item OAK_LEAVES = register("oak_leaves", new BlockItem(Blocks.OAK_LEAVES, new Item.Properties()));
    public static final Item OAK_SAPLING = register("oak_sapling", new BlockItem(Blocks.OAK_SAPLING, new Item.Properties()));
    public static final Item COAL_ORE = register("coal_ore", new BlockItem(Blocks.COAL_ORE, new Item.Properties()));
    public static final Item IRON_ORE = register("iron_ore", new BlockItem(Blocks.IRON_ORE, new Item.Properties()));
    public static final Item DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", new BlockItem(Blocks.DEEPSLATE_IRON_ORE, new Item.Properties()));
    public static final Item GOLD_ORE = register("gold_ore", new BlockItem(Blocks.GOLD_ORE, new Item.Properties()));
    public static final Item DIAMOND_ORE = register("diamond_ore", new BlockItem(Blocks.DIAMOND_ORE, new Item.Properties()));
    public static final Item DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", new BlockItem(Blocks.DEEPSLATE_DIAMOND_ORE, new Item.Properties()));
    public static final Item LAPIS_ORE = register("lapis_ore", new BlockItem(Blocks.LAPIS_ORE, new Item.Properties()));
    public static final Item DEEPSLATE_LAPIS_ORE = register("deepslate_lapis_ore", new BlockItem(Blocks.DEEPSLATE_LAPIS_ORE, new Item.Properties()));
    /**
     * This stub leaves out fireResistant(), which Minecraft's ancient debris item has, so the
     * stub's item is not fire-resistant.
     */
    public static final Item ANCIENT_DEBRIS = register("ancient_debris", new BlockItem(Blocks.ANCIENT_DEBRIS, new Item.Properties()));
    public static final Item IRON_BLOCK = register("iron_block", new BlockItem(Blocks.IRON_BLOCK, new Item.Properties()));
    public static final Item GOLD_BLOCK = register("gold_block", new BlockItem(Blocks.GOLD_BLOCK, new Item.Properties()));
    public static final Item DIAMOND_BLOCK = register("diamond_block", new BlockItem(Blocks.DIAMOND_BLOCK, new Item.Properties()));
    public static final Item LAPIS_BLOCK = register("lapis_block", new BlockItem(Blocks.LAPIS_BLOCK, new Item.Properties()));
    public static final Item AMETHYST_BLOCK = register("amethyst_block", new BlockItem(Blocks.AMETHYST_BLOCK, new Item.Properties()));
    public static final Item ICE = register("ice", new BlockItem(Blocks.ICE, new Item.Properties()));
    public static final Item SNOW_BLOCK = register("snow_block", new BlockItem(Blocks.SNOW_BLOCK, new Item.Properties()));
    public static final Item CRAFTING_TABLE = register("crafting_table", new BlockItem(Blocks.CRAFTING_TABLE, new Item.Properties()));
    public static final Item FURNACE = register("furnace", new BlockItem(Blocks.FURNACE, new Item.Properties()));
    public static final Item CHEST = register("chest", new BlockItem(Blocks.CHEST, new Item.Properties()));
    public static final Item BARREL = register("barrel", new BlockItem(Blocks.BARREL, new Item.Properties()));
    public static final Item BOOKSHELF = register("bookshelf", new BlockItem(Blocks.BOOKSHELF, new Item.Properties()));
    public static final Item ENCHANTING_TABLE = register("enchanting_table", new BlockItem(Blocks.ENCHANTING_TABLE, new Item.Properties()));
    public static final Item CAULDRON = register("cauldron", new BlockItem(Blocks.CAULDRON, new Item.Properties()));
    public static final Item CAMPFIRE = register("campfire", new BlockItem(Blocks.CAMPFIRE, new Item.Properties()));
    /**
     * In this stub the torch is a plain BlockItem that places only the standing torch; Minecraft's
     * torch item is a StandingAndWallBlockItem that also places the wall torch on side faces.
     */
    public static final Item TORCH = register("torch", new BlockItem(Blocks.TORCH, new Item.Properties()));
    public static final Item LANTERN = register("lantern", new BlockItem(Blocks.LANTERN, new Item.Properties()));
    public static final Item CAKE = register("cake", new BlockItem(Blocks.CAKE, new Item.Properties().stacksTo(1)));
    /**
     * Both heads are plain BlockItems in this stub; in Minecraft they are
     * StandingAndWallBlockItems that also place the wall-mounted variants.
     */
    public static final Item DRAGON_HEAD = register("dragon_head", new BlockItem(Blocks.DRAGON_HEAD, new Item.Properties().rarity(Rarity.EPIC)));
    public static final Item WITHER_SKELETON_SKULL = register("wither_skeleton_skull", new BlockItem(Blocks.WITHER_SKELETON_SKULL, new Item.Properties().rarity(Rarity.RARE)));

    // Materials and plain items
    public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item(new Item.Properties()));
    public static final Item ARROW = register("arrow", new Item(new Item.Properties()));
    public static final Item BLACK_DYE = register("black_dye", new Item(new Item.Properties()));
    public static final Item BLAZE_POWDER = register("blaze_powder", new Item(new Item.Properties()));
    public static final Item BLAZE_ROD = register("blaze_rod", new Item(new Item.Properties()));
    public static final Item BONE = register("bone", new Item(new Item.Properties()));
    public static final Item BONE_MEAL = register("bone_meal", new Item(new Item.Properties()));
    public static final Item BOOK = register("book", new Item(new Item.Properties()));
    public static final Item CHARCOAL = register("charcoal", new Item(new Item.Properties()));
    public static final Item CLOCK = register("clock", new Item(new Item.Properties()));
    public static final Item COAL = register("coal", new Item(new Item.Properties()));
    public static final Item COMPASS = register("compass", new Item(new Item.Properties()));
    public static final Item COPPER_INGOT = register("copper_ingot", new Item(new Item.Properties()));
    public static final Item CYAN_DYE = register("cyan_dye", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item ECHO_SHARD = register("echo_shard", new Item(new Item.Properties()));
    public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
    public static final Item FEATHER = register("feather", new Item(new Item.Properties()));
    public static final Item FIREWORK_ROCKET = register("firework_rocket", new Item(new Item.Properties()));
    public static final Item FLINT = register("flint", new Item(new Item.Properties()));
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item GLOW_INK_SAC = register("glow_ink_sac", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item GUNPOWDER = register("gunpowder", new Item(new Item.Properties()));
    public static final Item INK_SAC = register("ink_sac", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item IRON_NUGGET = register("iron_nugget", new Item(new Item.Properties()));
    public static final Item LAPIS_LAZULI = register("lapis_lazuli", new Item(new Item.Properties()));
    public static final Item LEAD = register("lead", new Item(new Item.Properties()));
    public static final Item LEATHER = register("leather", new Item(new Item.Properties()));
    /**
     * This stub leaves out fireResistant(), which Minecraft's netherite ingot has, so this ingot
     * is not fire-resistant.
     */
    public static final Item NETHERITE_INGOT = register("netherite_ingot", new Item(new Item.Properties()));
    public static final Item PAPER = register("paper", new Item(new Item.Properties()));
    public static final Item PURPLE_DYE = register("purple_dye", new Item(new Item.Properties()));
    public static final Item QUARTZ = register("quartz", new Item(new Item.Properties()));
    /**
     * Redstone and wheat seeds are plain items in this stub and place no block; in Minecraft they
     * place redstone wire and the wheat crop.
     */
    public static final Item REDSTONE = register("redstone", new Item(new Item.Properties()));
    public static final Item SLIME_BALL = register("slime_ball", new Item(new Item.Properties()));
    public static final Item SPECTRAL_ARROW = register("spectral_arrow", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item STRING = register("string", new Item(new Item.Properties()));
    public static final Item SUGAR = register("sugar", new Item(new Item.Properties()));
    public static final Item WHEAT = register("wheat", new Item(new Item.Properties()));
    public static final Item WHEAT_SEEDS = register("wheat_seeds", new Item(new Item.Properties()));
    public static final Item YELLOW_DYE = register("yellow_dye", new Item(new Item.Properties()));
    public static final Item NAME_TAG = register("name_tag", new Item(new Item.Properties()));
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)));
    public static final Item HEART_OF_THE_SEA = register("heart_of_the_sea", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final Item NETHER_STAR = register("nether_star", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", new Item(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)));
    /**
     * Ender pearls are plain items in this stub and cannot be thrown; Minecraft uses
     * EnderpearlItem.
     */
    public static final Item ENDER_PEARL = register("ender_pearl", new Item(new Item.Properties().stacksTo(16)));
    public static final Item SADDLE = register("saddle", new Item(new Item.Properties().stacksTo(1)));
    /**
     * The three buckets are plain items in this stub: they neither pick up nor place fluids, and
     * milk cannot be drunk, whereas Minecraft uses BucketItem and MilkBucketItem.
     */
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties().stacksTo(16)));
    public static final Item WATER_BUCKET = register("water_bucket", new Item(new Item.Properties().craftRemainder(BUCKET).stacksTo(1)));
    public static final Item MILK_BUCKET = register("milk_bucket", new Item(new Item.Properties().craftRemainder(BUCKET).stacksTo(1)));
    public static final Item SPYGLASS = register("spyglass", new Item(new Item.Properties().stacksTo(1)));

    // Tools, weapons and armour
    public static final Item ELYTRA = register("elytra", new Item(new Item.Properties().durability(432).rarity(Rarity.EPIC)));
    /**
     * In this stub these items, together with the mace, carry only durability and do nothing
     * special when used; Minecraft gives each of them its own item class.
     */
    public static final Item BOW = register("bow", new Item(new Item.Properties().durability(384)));
    public static final Item CROSSBOW = register("crossbow", new Item(new Item.Properties().durability(465)));
    public static final Item SHIELD = register("shield", new Item(new Item.Properties().durability(336)));
    public static final Item FISHING_ROD = register("fishing_rod", new Item(new Item.Properties().durability(64)));
    public static final Item SHEARS = register("shears", new Item(new Item.Properties().durability(238)));
    public static final Item FLINT_AND_STEEL = register("flint_and_steel", new Item(new Item.Properties().durability(64)));
    public static final Item MACE = register("mace", new Item(new Item.Properties().rarity(Rarity.EPIC).durability(500)));
    /**
     * The armour pieces are plain items in this stub, not Minecraft's ArmorItem, so they carry no
     * armour attributes.
     */
    public static final Item DIAMOND_HELMET = register("diamond_helmet", new Item(new Item.Properties().durability(363)));
    public static final Item DIAMOND_BOOTS = register("diamond_boots", new Item(new Item.Properties().durability(429)));
    public static final Item IRON_SWORD = register("iron_sword", new SwordItem(Tiers.IRON, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.IRON, 3, -2.4F))));
    public static final Item DIAMOND_SWORD = register("diamond_sword", new SwordItem(Tiers.DIAMOND, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.DIAMOND, 3, -2.4F))));
    public static final Item NETHERITE_SWORD = register("netherite_sword", new SwordItem(Tiers.NETHERITE, new Item.Properties().fireResistant().attributes(SwordItem.createAttributes(Tiers.NETHERITE, 3, -2.4F))));
    public static final Item IRON_AXE = register("iron_axe", new TieredItem(Tiers.IRON, new Item.Properties()));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new TieredItem(Tiers.IRON, new Item.Properties()));
    public static final Item IRON_SHOVEL = register("iron_shovel", new TieredItem(Tiers.IRON, new Item.Properties()));
    public static final Item DIAMOND_AXE = register("diamond_axe", new TieredItem(Tiers.DIAMOND, new Item.Properties()));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new TieredItem(Tiers.DIAMOND, new Item.Properties()));

    // Food (nutrition and saturation modifier as in Minecraft)
    public static final Item APPLE = register("apple", food(4, 0.3F));
    public static final Item BREAD = register("bread", food(5, 0.6F));
    public static final Item COOKED_SALMON = register("cooked_salmon", food(6, 0.8F));
    public static final Item COOKIE = register("cookie", food(2, 0.1F));
    public static final Item GOLDEN_CARROT = register("golden_carrot", food(6, 1.2F));
    public static final Item DRIED_KELP = register("dried_kelp", new Item(new Item.Properties().food(new FoodProperties.Builder().nutrition(1).saturationModifier(0.3F).fast().build())));
    public static final Item GOLDEN_APPLE = register("golden_apple", new Item(new Item.Properties().rarity(Rarity.RARE).food(new FoodProperties.Builder().nutrition(4).saturationModifier(1.2F).alwaysEdible()
            .effect(() -> new MobEffectInstance(MobEffects.REGENERATION, 100, 1), 1.0F)
            .effect(() -> new MobEffectInstance(MobEffects.ABSORPTION, 2400, 0), 1.0F).build())));
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(new Item.Properties().food(new FoodProperties.Builder().nutrition(4).saturationModifier(0.1F)
            .effect(() -> new MobEffectInstance(MobEffects.HUNGER, 600, 0), 0.8F).build())));
    public static final Item SPIDER_EYE = register("spider_eye", new Item(new Item.Properties().food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.8F)
            .effect(() -> new MobEffectInstance(MobEffects.POISON, 100, 0), 1.0F).build())));
    public static final Item HONEY_BOTTLE = register("honey_bottle", new Item(new Item.Properties().craftRemainder(GLASS_BOTTLE).stacksTo(16).food(new FoodProperties.Builder().nutrition(6).saturationModifier(0.1F).usingConvertsTo(GLASS_BOTTLE).build())));

    private Items() {
    }

    private static Item food(int nutrition, float saturationModifier) {
        return new Item(new Item.Properties().food(new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturationModifier).build()));
    }

    static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
