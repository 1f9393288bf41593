package com.ralvora.towers_attack.quest;

/** The type of game action the player needs to perform. */
public enum QuestObjective {
    /**
     * Saved quests store name(), not ordinal. Renaming a constant makes stored quests fail to
     * deserialize.
     */
    KILL_TYPE,   // Kill N of a specific mob type (targetId = "minecraft:zombie")
    KILL_ANY,    // Kill N of any hostile mob (targetId = null)
    MINE_BLOCK,  // Mine N blocks of a type (targetId = "minecraft:stone")
    CRAFT_ITEM,  // Craft N of an item (targetId = "towers_attack:warlock")
    REACH_LEVEL, // Reach level N (amount = level, targetId = null)
    EARN_XP,     // Earn N GP (amount = gp, targetId = null)
    EAT_FOOD,    // Eat N food items (targetId = specific food or null)
    EARN_CHIPS   // Earn N chips via money mechanics (amount = chips, targetId = null)
}
