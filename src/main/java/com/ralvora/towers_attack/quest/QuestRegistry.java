/*
 * Builds a new random quest for a tier by drawing one of 23 fixed entries from that tier's table.
 * roll picks the table by tier, and each table method draws RNG.nextInt(23), which gives 0 to 22
 * with equal odds; all 23 values have a case, so the default branches are never reached. Rewards
 * rise by tier: daily chip rewards run from 50 to 100, errand from 250 to 400 and epic from 1200
 * to 1800. The amount of each entry is what recordProgress must add up before tryClaim pays out.
 */
package com.ralvora.towers_attack.quest;

import static com.ralvora.towers_attack.quest.QuestObjective.*;

import java.util.Random;

/**
 * Generates random quests for each tier.
 */
public final class QuestRegistry {

    /**
     * Only static members; no instances.
     */
    private QuestRegistry() {}

    /**
     * One unseeded generator shared by all tiers, so draws differ from run to run.
     */
    private static final Random RNG = new Random();

    /** Returns a fresh random quest of the given tier. */
    public static Quest roll(QuestTier tier) {
        // Covers all three tiers, so no default is needed.
        return switch (tier) {
            case DAILY  -> rollDaily();
            case ERRAND -> rollErrand();
            case EPIC   -> rollEpic();
        };
    }

    // ------------------------------------------------------------------
    // Daily — easy, ~1 hour refresh, small rewards
    // ------------------------------------------------------------------
    private static Quest rollDaily() {
        // Each of cases 0 to 22 has a 1 in 23 chance; kill-any appears as both case 0 and case 21,
        // so it comes up 2 times in 23.
        return switch (RNG.nextInt(23)) {
            // Kill mobs
            case 0  -> new Quest(DAILY, KILL_ANY,  null,                 15, 75, 75);
            // Quest.describe shows this as "Kill 15 × zombie", dropping the namespace.
            case 1  -> new Quest(DAILY, KILL_TYPE, "minecraft:zombie",   15, 80, 80);
            case 2  -> new Quest(DAILY, KILL_TYPE, "minecraft:skeleton", 15, 80, 80);
            case 3  -> new Quest(DAILY, KILL_TYPE, "minecraft:spider",   15, 80, 80);
            case 4  -> new Quest(DAILY, KILL_TYPE, "minecraft:creeper",  10, 90, 90);
            case 5  -> new Quest(DAILY, KILL_TYPE, "minecraft:slime",    20, 70, 70);
            case 6  -> new Quest(DAILY, KILL_TYPE, "minecraft:chicken",  10, 50, 50);
            case 7  -> new Quest(DAILY, KILL_TYPE, "minecraft:cow",      10, 50, 50);
            // Mining
            case 8  -> new Quest(DAILY, MINE_BLOCK, "minecraft:iron_ore",          25, 80, 80);
            case 9  -> new Quest(DAILY, MINE_BLOCK, "minecraft:coal_ore",          40, 70, 70);
            case 10 -> new Quest(DAILY, MINE_BLOCK, "minecraft:oak_log",           50, 60, 60);
            // The largest daily amount: 100 stone blocks for 60 chips and 60 GP.
            case 11 -> new Quest(DAILY, MINE_BLOCK, "minecraft:stone",             100, 60, 60);
            case 12 -> new Quest(DAILY, MINE_BLOCK, "minecraft:sand",              60, 60, 60);
            // Crafting
            case 13 -> new Quest(DAILY, CRAFT_ITEM, "minecraft:bread",             10, 60, 60);
            case 14 -> new Quest(DAILY, CRAFT_ITEM, "minecraft:torch",             30, 60, 60);
            case 15 -> new Quest(DAILY, CRAFT_ITEM, "minecraft:arrow",             30, 70, 70);
            // Eating
            case 16 -> new Quest(DAILY, EAT_FOOD, null,                            10, 70, 70);
            // Only reports carrying the id "minecraft:bread" advance this quest.
            case 17 -> new Quest(DAILY, EAT_FOOD, "minecraft:bread",               5,  60, 60);
            case 18 -> new Quest(DAILY, EAT_FOOD, "minecraft:cooked_beef",         3,  80, 80);
            // Passive / grind
            case 19 -> new Quest(DAILY, EARN_XP,    null,                          150, 75, 0);
            // Progress is chips earned; the reward pays 50 chips and 100 GP.
            case 20 -> new Quest(DAILY, EARN_CHIPS,  null,                         100, 50, 100);
            case 21 -> new Quest(DAILY, KILL_ANY,  null,                           10,  50, 50);
            case 22 -> new Quest(DAILY, KILL_TYPE, "minecraft:enderman",           8,  100, 100);
            // Unreachable, since nextInt(23) never returns more than 22.
            default -> new Quest(DAILY, KILL_ANY,  null,                           10,  50, 50);
        };
    }

    // ------------------------------------------------------------------
    // Errand — medium, ~3 hour refresh, medium rewards
    // ------------------------------------------------------------------
    private static Quest rollErrand() {
        // Same 23-way draw as the daily table, with larger amounts and rewards.
        return switch (RNG.nextInt(23)) {
            // Kill hostile mobs
            case 0  -> new Quest(ERRAND, KILL_ANY,  null,                      40,  300, 400);
            case 1  -> new Quest(ERRAND, KILL_TYPE, "minecraft:enderman",      20,  400, 450);
            case 2  -> new Quest(ERRAND, KILL_TYPE, "minecraft:blaze",         25,  400, 450);
            case 3  -> new Quest(ERRAND, KILL_TYPE, "minecraft:witch",         15,  350, 400);
            case 4  -> new Quest(ERRAND, KILL_TYPE, "minecraft:zombie",        60,  300, 400);
            case 5  -> new Quest(ERRAND, KILL_TYPE, "minecraft:skeleton",      60,  300, 400);
            case 6  -> new Quest(ERRAND, KILL_TYPE, "minecraft:ghast",         10,  400, 450);
            case 7  -> new Quest(ERRAND, KILL_TYPE, "minecraft:piglin",        40,  400, 450);
            case 8  -> new Quest(ERRAND, KILL_TYPE, "minecraft:hoglin",        25,  350, 400);
            // Mining
            case 9  -> new Quest(ERRAND, MINE_BLOCK, "minecraft:gold_ore",     60,  300, 400);
            case 10 -> new Quest(ERRAND, MINE_BLOCK, "minecraft:redstone_ore", 80,  300, 400);
            // The largest errand amount: 200 deepslate blocks, paying 250 chips and 350 GP.
            case 11 -> new Quest(ERRAND, MINE_BLOCK, "minecraft:deepslate",    200, 250, 350);
            case 12 -> new Quest(ERRAND, MINE_BLOCK, "minecraft:obsidian",     30,  400, 450);
            case 13 -> new Quest(ERRAND, MINE_BLOCK, "minecraft:nether_quartz_ore", 60, 300, 400);
            // Crafting
            case 14 -> new Quest(ERRAND, CRAFT_ITEM, "minecraft:iron_pickaxe", 5,   250, 350);
            case 15 -> new Quest(ERRAND, CRAFT_ITEM, "minecraft:shield",       3,   250, 350);
            // Only 2 crafts needed, but among the highest errand rewards at 400 chips and 450 GP.
            case 16 -> new Quest(ERRAND, CRAFT_ITEM, "minecraft:golden_apple", 2,   400, 450);
            // Eating
            case 17 -> new Quest(ERRAND, EAT_FOOD, null,                       30,  300, 400);
            case 18 -> new Quest(ERRAND, EAT_FOOD, "minecraft:golden_carrot",  5,   400, 450);
            case 19 -> new Quest(ERRAND, EAT_FOOD, "minecraft:cooked_porkchop",10,  350, 400);
            // Progression
            case 20 -> new Quest(ERRAND, EARN_XP,    null,                     500, 400, 0);
            case 21 -> new Quest(ERRAND, EARN_CHIPS,  null,                    500, 400, 500);
            // Same quest as the default branch.
            case 22 -> new Quest(ERRAND, KILL_ANY,   null,                     30,  250, 300);
            // Unreachable for the same range reason as the daily default.
            default -> new Quest(ERRAND, KILL_ANY,   null,                     30,  250, 300);
        };
    }

    // ------------------------------------------------------------------
    // Epic — hard, ~6 hour refresh, large rewards
    // ------------------------------------------------------------------
    private static Quest rollEpic() {
        // Same 23-way draw; every epic entry pays at least 1200 chips.
        return switch (RNG.nextInt(23)) {
            // Elite mobs
            case 0  -> new Quest(EPIC, KILL_ANY,  null,                             100, 1200, 1500);
            case 1  -> new Quest(EPIC, KILL_TYPE, "minecraft:wither_skeleton",      50,  1400, 1600);
            case 2  -> new Quest(EPIC, KILL_TYPE, "minecraft:enderman",             75,  1400, 1600);
            case 3  -> new Quest(EPIC, KILL_TYPE, "minecraft:blaze",               60,  1300, 1600);
            case 4  -> new Quest(EPIC, KILL_TYPE, "minecraft:ghast",               25,  1300, 1600);
            case 5  -> new Quest(EPIC, KILL_TYPE, "minecraft:guardian",            50,  1300, 1600);
            // Small amount of 3 with one of the highest epic rewards, 1500 chips and 1800 GP.
            case 6  -> new Quest(EPIC, KILL_TYPE, "minecraft:elder_guardian",       3,  1500, 1800);
            case 7  -> new Quest(EPIC, KILL_TYPE, "minecraft:piglin_brute",        30,  1400, 1700);
            case 8  -> new Quest(EPIC, KILL_TYPE, "minecraft:ravager",              8,  1500, 1800);
            case 9  -> new Quest(EPIC, KILL_TYPE, "minecraft:evoker",               5,  1500, 1800);
            // Mining
            case 10 -> new Quest(EPIC, MINE_BLOCK, "minecraft:diamond_ore",         40, 1500, 1500);
            case 11 -> new Quest(EPIC, MINE_BLOCK, "minecraft:emerald_ore",         30, 1500, 1600);
            case 12 -> new Quest(EPIC, MINE_BLOCK, "minecraft:ancient_debris",      15, 1800, 1800);
            case 13 -> new Quest(EPIC, MINE_BLOCK, "minecraft:lapis_ore",           100, 1300, 1500);
            case 14 -> new Quest(EPIC, MINE_BLOCK, "minecraft:obsidian",            100, 1400, 1600);
            // Crafting — progression items
            case 15 -> new Quest(EPIC, CRAFT_ITEM, "minecraft:diamond_block",       5,  1500, 1600);
            case 16 -> new Quest(EPIC, CRAFT_ITEM, "minecraft:enchanting_table",    3,  1400, 1600);
            // An amount of 1 means a single reported craft completes the quest.
            case 17 -> new Quest(EPIC, CRAFT_ITEM, "minecraft:beacon",              1,  1800, 2000);
            // Eating — gold items
            case 18 -> new Quest(EPIC, EAT_FOOD, null,                              100, 1400, 1600);
            case 19 -> new Quest(EPIC, EAT_FOOD, "minecraft:golden_apple",          5,  1500, 1800);
            // One eaten item completes it, for 1800 chips and 2000 GP.
            case 20 -> new Quest(EPIC, EAT_FOOD, "minecraft:enchanted_golden_apple",1,  1800, 2000);
            // Progression
            case 21 -> new Quest(EPIC, EARN_XP,    null,                           2000, 1500, 0);
            case 22 -> new Quest(EPIC, EARN_CHIPS,  null,                          1000, 1500, 1800);
            // Unreachable; its 75 kills and 1000 chips would sit below every listed epic entry.
            default -> new Quest(EPIC, KILL_ANY,   null,                           75,  1000, 1200);
        };
    }

    // Aliases for readability inside the switch bodies above
    private static final QuestTier DAILY  = QuestTier.DAILY;
    /**
     * Read only inside the roll methods, which run after class initialization has set these
     * fields; case labels in roll name the enum constants directly, so they do not depend on these
     * fields.
     */
    private static final QuestTier ERRAND = QuestTier.ERRAND;
    private static final QuestTier EPIC   = QuestTier.EPIC;
}
