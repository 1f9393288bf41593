package com.ralvora.towers_attack.quest;

import javax.annotation.Nullable;

/**
 * Immutable quest descriptor.
 *
 * @param tier        The tier (determines refresh interval and reward tier)
 * @param objective   What type of action counts as progress
 * @param targetId    For KILL_TYPE/MINE_BLOCK/CRAFT_ITEM: the registry ID being tracked.
 *                    null for KILL_ANY / REACH_LEVEL / EARN_XP.
 * @param amount      The quest target (kill 20 zombies → amount=20, targetId="minecraft:zombie")
 * @param rewardChips Chips paid on completion
 * @param rewardXp    GP paid on completion
 */
public record Quest(
        QuestTier tier,
        QuestObjective objective,
        @Nullable String targetId,
        int amount,
        int rewardChips,
        int rewardXp
) {

    /** Human-readable display string for the quest card. */
    public String describe() {
        // Each objective has one case and there is no default, so adding a QuestObjective constant
        // will not compile until it gets a description here.
        return switch (objective) {
            case KILL_TYPE  -> "Kill " + amount + " × " + pretty(targetId);
            case KILL_ANY   -> "Kill " + amount + " hostile mobs";
            case MINE_BLOCK -> "Mine " + amount + " × " + pretty(targetId);
            case CRAFT_ITEM -> "Craft " + amount + " × " + pretty(targetId);
            case REACH_LEVEL -> "Reach level " + amount;
            case EARN_XP    -> "Earn " + amount + " XP";
            // For EAT_FOOD a null targetId means any food, so the wording changes instead of
            // showing "?".
            case EAT_FOOD   -> targetId == null ? "Eat " + amount + " food items" : "Eat " + amount + " × " + pretty(targetId);
            case EARN_CHIPS -> "Earn " + amount + " chips";
        };
    }

    private static String pretty(@Nullable String id) {
        if (id == null) return "?";
        // "towers_attack:warlock" → "warlock"
        // "minecraft:oak_log"     → "oak log"
        String ns = id.contains(":") ? id.substring(id.indexOf(':') + 1) : id;
        // Everything after the first colon is kept, and an id with no colon is used whole.
        return ns.replace('_', ' ');
    }
}
