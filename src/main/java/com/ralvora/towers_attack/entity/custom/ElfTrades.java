/*
 * Holds the elves' chip-priced trade pool and two pricing paths over it. all() builds a fresh list
 * of 33 trades on every call. tradesFor seeds a Random from the elf's UUID, shuffles a copy, keeps
 * the first six and rescales each price with further draws from the same Random, so one UUID
 * always yields the same offers and prices. sellValueFor instead gives a per-item chip value from
 * the unvaried base prices.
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
 * The Elf shops' chip-priced trades. Each elf draws a deterministic
 * {@link #TRADES_PER_ELF}-offer slice of the {@link #all()} pool via
 * {@link #tradesFor(UUID)}, with per-elf price variation.
 */
public final class ElfTrades {

    /**
     * If this ever exceeded the pool size, tradesFor would cap it at the pool size through
     * Math.min.
     */
    public static final int TRADES_PER_ELF = 6;

    private ElfTrades() {}

    /**
     * Shares its shape with GoblinTrades.Trade but is a separate type, so the two are not
     * interchangeable.
     */
    public record Trade(String id, int chipCost, ItemStack result) {}

    /**
     * Entry order matters: tradesFor shuffles this exact sequence, so inserting or reordering
     * entries changes every elf's offers, and sellValueFor takes the first entry whose item
     * matches.
     */
    public static List<Trade> all() {
        List<Trade> list = new ArrayList<>();
        list.add(new Trade("diamond_sword_1",      900, new ItemStack(Items.DIAMOND_SWORD, 1)));
        list.add(new Trade("diamond_pickaxe_1",    900, new ItemStack(Items.DIAMOND_PICKAXE, 1)));
        list.add(new Trade("diamond_axe_1",        900, new ItemStack(Items.DIAMOND_AXE, 1)));
        list.add(new Trade("diamond_helmet_1",     800, new ItemStack(Items.DIAMOND_HELMET, 1)));
        list.add(new Trade("diamond_boots_1",      800, new ItemStack(Items.DIAMOND_BOOTS, 1)));
        list.add(new Trade("iron_ingot_8",         300, new ItemStack(Items.IRON_INGOT, 8)));
        list.add(new Trade("gold_ingot_4",         350, new ItemStack(Items.GOLD_INGOT, 4)));
        list.add(new Trade("diamond_1",            500, new ItemStack(Items.DIAMOND, 1)));
        list.add(new Trade("emerald_1",            400, new ItemStack(Items.EMERALD, 1)));
        list.add(new Trade("lapis_lazuli_8",       120, new ItemStack(Items.LAPIS_LAZULI, 8)));
        list.add(new Trade("redstone_16",          100, new ItemStack(Items.REDSTONE, 16)));
        list.add(new Trade("amethyst_shard_4",     120, new ItemStack(Items.AMETHYST_SHARD, 4)));
        list.add(new Trade("obsidian_4",           250, new ItemStack(Items.OBSIDIAN, 4)));
        list.add(new Trade("ender_pearl_2",        400, new ItemStack(Items.ENDER_PEARL, 2)));
        list.add(new Trade("blaze_rod_2",          400, new ItemStack(Items.BLAZE_ROD, 2)));
        list.add(new Trade("slime_ball_8",         150, new ItemStack(Items.SLIME_BALL, 8)));
        list.add(new Trade("glow_ink_sac_4",       150, new ItemStack(Items.GLOW_INK_SAC, 4)));
        list.add(new Trade("gunpowder_8",          120, new ItemStack(Items.GUNPOWDER, 8)));
        list.add(new Trade("spectral_arrow_8",     120, new ItemStack(Items.SPECTRAL_ARROW, 8)));
        list.add(new Trade("golden_apple_1",       300, new ItemStack(Items.GOLDEN_APPLE, 1)));
        list.add(new Trade("golden_carrot_4",      400, new ItemStack(Items.GOLDEN_CARROT, 4)));
        list.add(new Trade("experience_bottle_4",  400, new ItemStack(Items.EXPERIENCE_BOTTLE, 4)));
        list.add(new Trade("honey_bottle_4",       100, new ItemStack(Items.HONEY_BOTTLE, 4)));
        list.add(new Trade("arrow_64",             150, new ItemStack(Items.ARROW, 64)));
        list.add(new Trade("spectral_arrow_16",    250, new ItemStack(Items.SPECTRAL_ARROW, 16)));
        list.add(new Trade("bow_1",                200, new ItemStack(Items.BOW, 1)));
        list.add(new Trade("crossbow_1",           350, new ItemStack(Items.CROSSBOW, 1)));
        list.add(new Trade("name_tag_1",           300, new ItemStack(Items.NAME_TAG, 1)));
        list.add(new Trade("saddle_1",             600, new ItemStack(Items.SADDLE, 1)));
        list.add(new Trade("lead_1",                80, new ItemStack(Items.LEAD, 1)));
        list.add(new Trade("bookshelf_2",          200, new ItemStack(Items.BOOKSHELF, 2)));
        list.add(new Trade("firework_rocket_16",   150, new ItemStack(Items.FIREWORK_ROCKET, 16)));
        list.add(new Trade("campfire_1",            80, new ItemStack(Items.CAMPFIRE, 1)));
        return list;
    }

    public static List<Trade> tradesFor(UUID elfUuid) {
        List<Trade> all = all();
        // XOR folds the two UUID halves into one seed. Two UUIDs whose halves XOR to the same
        // value get identical offers.
        long seed = elfUuid.getMostSignificantBits() ^ elfUuid.getLeastSignificantBits();
        Random rng = new Random(seed);
        List<Trade> copy = new ArrayList<>(all);
        // The shuffle draws from rng before the price factors do, so the factors also depend on
        // the pool size.
        Collections.shuffle(copy, rng);
        // A view into the shuffled copy; the loop below copies what it needs into a new list.
        List<Trade> selected = copy.subList(0, Math.min(TRADES_PER_ELF, copy.size()));
        List<Trade> varied = new ArrayList<>(selected.size());
        for (Trade t : selected) {
            // Factor lies in [0.85, 1.15); a 500-chip diamond lands between 425 and 575.
            double factor = 0.85 + rng.nextDouble() * 0.30;
            // The floor of 1 keeps prices positive; the cheapest base of 80 only drops to 68 at
            // the lowest factor.
            int newPrice = Math.max(1, (int) Math.round(t.chipCost() * factor));
            varied.add(new Trade(t.id(), newPrice, t.result()));
        }
        return varied;
    }

    /** Chip value of one item: 35% of the matching trade's price (at least 10), divided by the
     *  trade's item count, 10 for items not in the trade pool, 0 for an empty stack. */
    public static int sellValueFor(ItemStack stack) {
        // Uses base prices from all(), not an elf's varied prices. The first matching entry wins,
        // and the stack count is ignored. Spectral arrows match the 8-arrow entry: 120 * 0.35 =
        // 42, so 42 / 8 = 5 per arrow. A diamond gives 500 * 0.35 = 175.
        if (stack.isEmpty()) return 0;
        for (Trade t : all()) {
            // Compares item and components but not count, so any stack size matches; a renamed or
            // enchanted copy has different components and gets the default.
            if (ItemStack.isSameItemSameComponents(t.result(), stack)) {
                // The minimum of 10 applies to the whole bundle before dividing. For arrow_64: 150
                // * 0.35 = 52.5 rounds to 53, and 53 / 64 rounds to 1 chip per arrow.
                int bundleValue = Math.max(10, (int) Math.round(t.chipCost() * 0.35));
                return (int) Math.round((double) bundleValue / t.result().getCount());
            }
        }
        return 10;
    }
}
