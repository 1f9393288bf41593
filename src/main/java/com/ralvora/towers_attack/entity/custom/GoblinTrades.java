/*
 * Holds the goblins' chip-priced trade pool of 69 entries and picks each goblin's six offers from
 * it. all() builds a new list with new ItemStacks on each call, grouped by the section comments.
 * tradesFor seeds a Random from the goblin's UUID, shuffles a copy of that list, and returns its
 * first six entries. Prices are used exactly as listed: unlike ElfTrades there is no per-goblin
 * variation, no floor and no sell-value lookup. Some ids also appear in ElfTrades at other prices,
 * and the two pools are separate lists, so editing one leaves the other unchanged.
 */
package com.ralvora.towers_attack.entity.custom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The Goblin shops' chip-priced trades. Each Goblin entity draws
 * a deterministic 6-trade slice of the {@link #all()} pool based on its UUID,
 * so different shops sell different items without rolling on the fly.
 */
public final class GoblinTrades {

    /**
     * Six of 69 entries; Math.min in tradesFor caps this at the pool size.
     */
    public static final int TRADES_PER_GOBLIN = 6;

    private GoblinTrades() {}

    /**
     * Same shape as ElfTrades.Trade but a distinct type.
     */
    public record Trade(String id, int chipCost, ItemStack result) {}

    /** The full pool of trades a goblin can draw from. */
    public static List<Trade> all() {
        // Entry order feeds the seeded shuffle, so adding, removing or moving any entry changes
        // the offers of every existing goblin.
        List<Trade> list = new ArrayList<>();
        // ─── Food ───────────────────────────────────────────────────────────
        list.add(new Trade("bread_4",              20,  new ItemStack(Items.BREAD, 4)));
        // Bulk pack: 70 / 16 is about 4.4 chips per bread, against 20 / 4 = 5 for bread_4. Nothing
        // stops both from landing in one goblin's six offers.
        list.add(new Trade("bread_16",             70,  new ItemStack(Items.BREAD, 16)));
        list.add(new Trade("apple_4",              15,  new ItemStack(Items.APPLE, 4)));
        list.add(new Trade("cooked_salmon_4",      60,  new ItemStack(Items.COOKED_SALMON, 4)));
        list.add(new Trade("cake_1",               150, new ItemStack(Items.CAKE, 1)));
        list.add(new Trade("cookie_8",             25,  new ItemStack(Items.COOKIE, 8)));
        list.add(new Trade("dried_kelp_16",        30,  new ItemStack(Items.DRIED_KELP, 16)));
        // ─── Natural resources ──────────────────────────────────────────────
        list.add(new Trade("oak_log_8",            25,  new ItemStack(Items.OAK_LOG, 8)));
        list.add(new Trade("spruce_log_8",         25,  new ItemStack(Items.SPRUCE_LOG, 8)));
        list.add(new Trade("birch_log_8",          25,  new ItemStack(Items.BIRCH_LOG, 8)));
        list.add(new Trade("oak_planks_16",        20,  new ItemStack(Items.OAK_PLANKS, 16)));
        list.add(new Trade("cobblestone_32",       20,  new ItemStack(Items.COBBLESTONE, 32)));
        list.add(new Trade("sand_32",              20,  new ItemStack(Items.SAND, 32)));
        list.add(new Trade("gravel_32",            20,  new ItemStack(Items.GRAVEL, 32)));
        // The cheapest entry at 10 chips, used as is, since no scaling or minimum applies in this
        // class.
        list.add(new Trade("dirt_32",              10,  new ItemStack(Items.DIRT, 32)));
        list.add(new Trade("clay_16",              30,  new ItemStack(Items.CLAY, 16)));
        list.add(new Trade("bricks_16",            45,  new ItemStack(Items.BRICKS, 16)));
        list.add(new Trade("coal_16",              30,  new ItemStack(Items.COAL, 16)));
        list.add(new Trade("charcoal_16",          25,  new ItemStack(Items.CHARCOAL, 16)));
        list.add(new Trade("copper_ingot_8",       40,  new ItemStack(Items.COPPER_INGOT, 8)));
        // ─── Minerals / drops ───────────────────────────────────────────────
        list.add(new Trade("redstone_16",          40,  new ItemStack(Items.REDSTONE, 16)));
        // Same id and stack as the elf's lapis_lazuli_8, which costs 120 there; both are priced
        // independently.
        list.add(new Trade("lapis_lazuli_8",       50,  new ItemStack(Items.LAPIS_LAZULI, 8)));
        list.add(new Trade("quartz_8",             35,  new ItemStack(Items.QUARTZ, 8)));
        list.add(new Trade("amethyst_shard_4",     50,  new ItemStack(Items.AMETHYST_SHARD, 4)));
        list.add(new Trade("flint_8",              30,  new ItemStack(Items.FLINT, 8)));
        list.add(new Trade("bone_8",               25,  new ItemStack(Items.BONE, 8)));
        list.add(new Trade("bone_meal_16",         20,  new ItemStack(Items.BONE_MEAL, 16)));
        list.add(new Trade("string_8",             25,  new ItemStack(Items.STRING, 8)));
        list.add(new Trade("spider_eye_4",         40,  new ItemStack(Items.SPIDER_EYE, 4)));
        list.add(new Trade("rotten_flesh_16",      15,  new ItemStack(Items.ROTTEN_FLESH, 16)));
        // ─── Brewing / rarer drops ──────────────────────────────────────────
        list.add(new Trade("gunpowder_4",          60,  new ItemStack(Items.GUNPOWDER, 4)));
        // The same price as the elf's slime_ball_8, so the per-ball cost matches at 150 / 8, about
        // 18.8.
        list.add(new Trade("slime_ball_8",         150, new ItemStack(Items.SLIME_BALL, 8)));
        // 200 chips for one pearl, the same unit price as the elf's two pearls for 400.
        list.add(new Trade("ender_pearl_1",        200, new ItemStack(Items.ENDER_PEARL, 1)));
        // ─── Animal/craft supplies ──────────────────────────────────────────
        list.add(new Trade("leather_8",            30,  new ItemStack(Items.LEATHER, 8)));
        list.add(new Trade("feather_16",           25,  new ItemStack(Items.FEATHER, 16)));
        list.add(new Trade("ink_sac_8",            25,  new ItemStack(Items.INK_SAC, 8)));
        list.add(new Trade("glow_ink_sac_4",       60,  new ItemStack(Items.GLOW_INK_SAC, 4)));
        // ─── Consumables ────────────────────────────────────────────────────
        list.add(new Trade("arrow_16",             40,  new ItemStack(Items.ARROW, 16)));
        // About 0.78 chips per arrow, against 40 / 16 = 2.5 for arrow_16, so the bulk entry is
        // much cheaper per item.
        list.add(new Trade("arrow_64",             50,  new ItemStack(Items.ARROW, 64)));
        list.add(new Trade("torch_16",             15,  new ItemStack(Items.TORCH, 16)));
        // 50 / 64 is about 0.78 chips per torch, against 15 / 16, about 0.94, for torch_16.
        list.add(new Trade("torch_64",             50,  new ItemStack(Items.TORCH, 64)));
        list.add(new Trade("lantern_1",            80,  new ItemStack(Items.LANTERN, 1)));
        list.add(new Trade("bucket_1",             60,  new ItemStack(Items.BUCKET, 1)));
        // Costs 20 more than bucket_1 at 60; milk_bucket_1 costs 100.
        list.add(new Trade("water_bucket_1",       80,  new ItemStack(Items.WATER_BUCKET, 1)));
        list.add(new Trade("milk_bucket_1",        100, new ItemStack(Items.MILK_BUCKET, 1)));
        // ─── Navigation / books ─────────────────────────────────────────────
        list.add(new Trade("compass_1",            150, new ItemStack(Items.COMPASS, 1)));
        list.add(new Trade("clock_1",              120, new ItemStack(Items.CLOCK, 1)));
        list.add(new Trade("spyglass_1",           200, new ItemStack(Items.SPYGLASS, 1)));
        list.add(new Trade("paper_16",             25,  new ItemStack(Items.PAPER, 16)));
        list.add(new Trade("book_4",               40,  new ItemStack(Items.BOOK, 4)));
        // ─── Misc utility ───────────────────────────────────────────────────
        list.add(new Trade("experience_bottle_1",  150, new ItemStack(Items.EXPERIENCE_BOTTLE, 1)));
        // The same price as the elf's name tag, while saddle_1 below costs 400 here against 600
        // there.
        list.add(new Trade("name_tag_1",           300, new ItemStack(Items.NAME_TAG, 1)));
        list.add(new Trade("lead_1",               80,  new ItemStack(Items.LEAD, 1)));
        list.add(new Trade("saddle_1",             400, new ItemStack(Items.SADDLE, 1)));
        list.add(new Trade("crafting_table_1",     30,  new ItemStack(Items.CRAFTING_TABLE, 1)));
        list.add(new Trade("furnace_1",            40,  new ItemStack(Items.FURNACE, 1)));
        list.add(new Trade("chest_1",              40,  new ItemStack(Items.CHEST, 1)));
        list.add(new Trade("barrel_1",             50,  new ItemStack(Items.BARREL, 1)));
        list.add(new Trade("cauldron_1",           200, new ItemStack(Items.CAULDRON, 1)));
        // ─── Iron tier ──────────────────────────────────────────────────────
        list.add(new Trade("iron_pickaxe_1",       300, new ItemStack(Items.IRON_PICKAXE, 1)));
        // The iron sword, pickaxe and axe share 300; the shovel and shield sit lower.
        list.add(new Trade("iron_sword_1",         300, new ItemStack(Items.IRON_SWORD, 1)));
        list.add(new Trade("iron_axe_1",           300, new ItemStack(Items.IRON_AXE, 1)));
        list.add(new Trade("iron_shovel_1",        200, new ItemStack(Items.IRON_SHOVEL, 1)));
        list.add(new Trade("shield_1",             150, new ItemStack(Items.SHIELD, 1)));
        // ─── Weapons / tools ────────────────────────────────────────────────
        list.add(new Trade("bow_1",                120, new ItemStack(Items.BOW, 1)));
        list.add(new Trade("crossbow_1",           200, new ItemStack(Items.CROSSBOW, 1)));
        list.add(new Trade("fishing_rod_1",        100, new ItemStack(Items.FISHING_ROD, 1)));
        list.add(new Trade("flint_and_steel_1",    80,  new ItemStack(Items.FLINT_AND_STEEL, 1)));
        list.add(new Trade("shears_1",             80,  new ItemStack(Items.SHEARS, 1)));
        // The caller gets a fresh list, so changing it leaves later calls to all() unaffected.
        return list;
    }

    /** Returns a deterministic 6-trade slice of {@link #all()} for the given goblin UUID. */
    public static List<Trade> tradesFor(UUID goblinUuid) {
        List<Trade> all = all();
        // Uses the same UUID folding as ElfTrades, so a given UUID always gets the same six
        // entries in the same order.
        long seed = goblinUuid.getMostSignificantBits() ^ goblinUuid.getLeastSignificantBits();
        Random rng = new Random(seed);
        List<Trade> copy = new ArrayList<>(all);
        Collections.shuffle(copy, rng);
        // Returns a view backed by the local shuffled copy rather than a new list; no price
        // changes are applied.
        return copy.subList(0, Math.min(TRADES_PER_GOBLIN, copy.size()));
    }
}
